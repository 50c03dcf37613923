/*
 * Keeps the signed-in user's session in one process-wide object and runs the login flows that fill
 * it. Verification-code, password, fast-key and guest logins each subscribe to a Model observable.
 * A response with ret 0 goes through copy, which sets the session fields, stores the phone, fast
 * key and current uid, and points the IM domain at the pushed URL. The response is then cached
 * under "USER_INFO" and the callback is told of success; any other ret is passed on with its
 * message. The role checks compare group data against uid.
 */
package com.solrenor.lib.data

import android.content.Context
import androidx.annotation.Keep
import app.core.AppGlobals
import app.core.ErrorCode
import app.core.ResultCallback
import app.res2.ResourceIds2
import app.storage.getLong
import app.storage.getObject
import app.storage.putLong
import app.storage.putObject
import app.storage.putString
import app.upload.DomainManager
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.entity.Group
import com.solrenor.lib.entity.GroupAdmin
import com.solrenor.lib.http.api.Model
import com.solrenor.lib.http.api.been.CustomService
import com.solrenor.lib.http.api.been.ServerBeen
import com.solrenor.lib.http.api.been.UserBean
import com.solrenor.lib.http.api.been.UserInfo
import com.velvera.base.util.getString
import com.velvera.base.vm.BaseViewModel
import rx.Observable
import rx.Observer

@Keep
object UserData : BaseViewModel<Model>() {

    /**
     * The getter is renamed because the default getter name would clash with the explicit
     * getUser() function on the JVM.
     */
    @get:JvmName("currentUser")
    var user: UserInfo? = null
        set(value) {
            // A phone is written only when both the user and its phonenum are non-null, so setting
            // null keeps the last stored phone.
            field = value
            value?.apply {
                value.phonenum?.apply {
                    putString("phone", this)
                }
            }
        }
    /**
     * The ret of the last copied response; -1 until copy has run.
     */
    var ret = -1
    var fastKey: String? = null
        set(value) {
            field = value
            value?.apply {
                putString("fastkey", this)
            }
        }
    /**
     * The server list from the last login, walked by serverIndex in getDefaultServer.
     */
    private var server: List<ServerBeen>? = null
    private var serverIndex = 0

    private var customInfoList: List<CustomService>? = null

    override fun createModel() = Model.INSTANCE

    // Login type 0 uses the verification code, any other value the password
    private fun frLogin(
        zone: String, phone: String,
        verifyCode: String, loginType: Int
    ): Observable<UserBean> {
        return if (loginType == 0) {
            model.verifyLogin(phone, zone, verifyCode)
        } else {
            model.passwdLogin(phone, verifyCode)
        }

    }

    fun getUser(): UserInfo? = user

    fun clearUserData() {
        user = null
        fastKey = null
    }

    /**
     * The user is assigned first so that shareurl, downurlcode and fastkey are written onto the
     * new object. The response must carry a user with a uid, or the final !! throws.
     */
    fun copy(u: UserBean) {
        user = u.user
        ret = u.ret
        fastKey = u.fastkey
        server = u.server
        user?.shareurl = u.shareurl?.downurl
        user?.downurlcode = u.downurlcode
        // A fastkey on the user object wins; the top-level one only fills it when blank.
        if (user?.fastkey.isNullOrEmpty()) {
            user?.fastkey = u.fastkey
        }
        u.pushurl?.let {
            it.pushurl?.let { url ->
                DomainManager.setImBaseDomain(url)
            }
        }
        putLong("CURRENT_UID", user?.uid!!)
    }

    fun fastLogin(phone: String, fastKey: String, callback: ResultCallback) {
        val map = mutableMapOf<String, String>()
        map["uno"] = phone
        map["fastkey"] = fastKey
        // The uid from the cached login is sent only when a cached user with a uid exists.
        getObject("USER_INFO", UserBean::class.java)?.user?.uid?.apply {
            map["uid"] = toString()
        }
        model.fastLogin(map)
            .subscribe(object : Observer<UserBean> {
                override fun onNext(t: UserBean?) {
                    if (t?.ret == 0) {
                        // copy runs before onSuccess so the callback already sees the new session;
                        // the cache write comes after.
                        copy(t)
                        callback.onSuccess()
                        putObject("USER_INFO", t)
                    } else {
                        callback.onError(t!!.ret, t.msg)
                    }
                }

                override fun onCompleted() {

                }

                // Falls back to the cached login data when the request fails
                override fun onError(e: Throwable) {
                    getObject("USER_INFO", UserBean::class.java)?.apply {
                        copy(this)
                        callback.onSuccess()
                    } ?: callback.onError(
                        ErrorCode.LOGIN_ERROR.code,
                        ErrorCode.LOGIN_ERROR.message
                    )
                }
            })
    }

    fun guestLogin(callback: ResultCallback) {
        val map = mutableMapOf<String, String>()
        model.guestLogin(map)
            .subscribe(object : Observer<UserBean> {
                override fun onNext(t: UserBean?) {
                    if (t?.ret == 0) {
                        copy(t)
                        callback.onSuccess()
                        putObject("USER_INFO", t)
                    } else {
                        callback.onError(t!!.ret, t.msg)
                    }
                }

                override fun onCompleted() {

                }

                // Any transport failure is reported as LOGIN_ERROR, with no cached fallback.
                override fun onError(e: Throwable) {
                    callback.onError(
                        ErrorCode.LOGIN_ERROR.code,
                        ErrorCode.LOGIN_ERROR.message
                    )
                }
            })
    }

    fun getDefaultHeads(): Observable<HeadList?> {
        return model.headList
    }

    fun login(zone: String, phone: String, verifyCode: String, loginType: Int, callback: ResultCallback) {
        frLogin(zone, phone, verifyCode, loginType)
            .subscribe(object : Observer<UserBean> {
                override fun onNext(t: UserBean?) {
                    if (t?.ret == 0) {
                        copy(t)
                        callback.onSuccess()
                        putObject("USER_INFO", t)
                    } else {
                        callback.onError(t!!.ret, t.msg)
                    }
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    callback.onError(
                        ErrorCode.LOGIN_ERROR.code,
                        ErrorCode.LOGIN_ERROR.message
                    )
                }

            })
    }

    // Rotates through the known servers on each call; none when the login gave none
    fun getDefaultServer(): ServerBeen? {
        // Example with 3 servers: calls return index 0, 1, 2, 0, because serverIndex keeps growing
        // and the modulo maps it back into range.
        server?.takeIf { it.isNotEmpty() }?.apply {
            return this[serverIndex++ % this.size]
        }
        return null
    }

    /**
     * 0 when signed out; a user without a uid makes the !! throw.
     */
    val uid: Long get() {
        if (user == null) return 0
        return user!!.uid!!
    }

    fun isMe(userId: Long): Boolean {
        // A zero id never matches, so a signed-out uid of 0 is not treated as "me".
        if (userId == 0L) return false
        return uid == userId
    }

    /**
     * A null group gives false. Otherwise groupAdmins must be non-null, null entries are skipped,
     * and the first admin whose userId equals uid returns true.
     */
    fun isAdmin(group: Group?): Boolean {
        if (group != null) {
            group.groupAdmins!!.forEach { groupAdmin: GroupAdmin? ->
                groupAdmin?.apply {
                    if (groupAdmin.userId == uid) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isHost(group: Group?): Boolean {
        // A null group or grouphost gives null, which never equals uid, so the result is false.
        return group?.grouphost?.toLong() == uid
    }

    /**
     * The uid parameter shadows the session's uid, so any user can be checked.
     */
    fun isHostUser(group: Group?, uid: Long): Boolean {
        return group?.grouphost?.toLong() == uid
    }


    /**
     * The same scan as isAdmin, done against the given uid.
     */
    fun isAdminUser(group: Group?, uid: Long): Boolean {
        if (group != null) {
            group.groupAdmins!!.forEach { groupAdmin: GroupAdmin? ->
                groupAdmin?.apply {
                    if (groupAdmin.userId == uid) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Signed in means a user is set and its phone number is non-empty.
     */
    fun isLogin(): Boolean{
        user?.apply {
            phonenum?.apply {
                if(length>0) {
                    return true
                }
            }
        }
        return false
    }

    fun setCustomInfoList(info: List<CustomService>) {
        customInfoList = info
    }

    /**
     * Returns the uid of the first entry whose customType is 1, or 10000 when the list is unset or
     * has no such entry.
     */
    fun getCustomUid(): Int {
        customInfoList?.apply {
            forEach {
                if (it.customType == 1) {
                    return it.uid.toInt()
                }
            }
        }
        return 10000
    }

    fun getConfigCurrentUid(): Long {
        // Reads the uid that copy persisted; 0 if no login has ever been copied.
        return getLong("CURRENT_UID", 0L)
    }

    fun toServiceChat(context: Context?, sid: Int) {
        // Builds the chat id from sid and the own uid. No chat opens when the context or the uid
        // is missing.
        val longId = user?.uid?.let { AppGlobals.combineIds(sid.toLong(), it) }
        if (context != null && longId != null) {
            ChatActivity.chat(context, longId, getString(ResourceIds2.customer_service), false, false)
        }
    }

    fun logout() {
        LoginActivity.start(AppGlobals.getContext())
    }

    fun getPayPasswdState() {
        model.payPasswdState
            .subscribe(object : Observer<HttpData<Int>> {
                override fun onNext(t: HttpData<Int>?) {
                    if (t?.ret == 0) {
                        // The flag is only ever set to true here, never reset to false, and a
                        // failed request leaves it unchanged.
                        if(t.isset==1){
                            user?.pay_pwd_flag=true
                        }
                    }
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                }
            })
    }
}
