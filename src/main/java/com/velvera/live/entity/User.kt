/*
 * Holds the process-wide login: the guest id, the login info with its token, and the user info,
 * exposed through @JvmStatic members. A session counts as logged in only when loginInfo has a
 * token, and checkType and uid derive from that. setGuestId and exit fan out to GlobalViewModel,
 * and setUserInfo and exit write the stored phone through Config.
 */
package com.velvera.live.entity

import com.solrenor.im.IMApp
import com.velvera.base.util.Config
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.event.LoginEvent
import org.greenrobot.eventbus.EventBus
import java.util.Objects

/**
 * Process-wide session holder. A Kotlin object (it was a Java INSTANCE singleton): most callers,
 * the Kotlin ones, read it in static style (User.isLogin(), User.token), the Java ones through
 * User.INSTANCE; both see the same login.
 */
object User {
    /**
     * Set only through setGuestId, which also publishes it.
     */
    private var guestId: Long? = null

    @JvmStatic
    fun getGuestId(): Long? = guestId

    /** A null guestId is posted as the string "null". */
    @JvmStatic
    fun setGuestId(value: Long?) {
        guestId = value
        // postValue lets this run off the main thread. Observers get the text later, and of
        // several quick posts only the last is delivered.
        GlobalViewModel.guestId.postValue(value.toString())
    }

    /**
     * Setting it directly publishes nothing; isLogin, token and uid read it on each call.
     */
    @JvmStatic
    var loginInfo: LoginInfo? = null

    private var userInfo: UserInfo? = null

    @JvmStatic
    fun getUserInfo(): UserInfo? = userInfo

    /**
     * The stored phone is overwritten only for a non-null phone, so a null phone keeps the earlier
     * stored value.
     */
    @JvmStatic
    fun setUserInfo(value: UserInfo?) {
        userInfo = value
        // The key is phone, the same one exit blanks.
        value?.phone?.let { Config.putString("phone", it) }
    }

    /**
     * Drops only the login info; unlike exit, it keeps the IM session, the user info and the
     * stored phone.
     */
    @JvmStatic
    fun clear() {
        loginInfo = null
    }

    /**
     * Order matters: IM logout runs while the session still exists, then local state is cleared
     * and the stored phone is blanked.
     */
    @JvmStatic
    fun exit() {
        IMApp.logout()
        loginInfo = null
        // setUserInfo(null) writes nothing to the phone key, which is why exit blanks it on its
        // own afterwards.
        setUserInfo(null)
        GlobalViewModel.exit()
        Config.putString("phone", "")
    }

    /** Returns 2 when a token is present, otherwise 1. */
    @JvmStatic
    val checkType: Int
        get() = if (isLogin()) 2 else 1

    /**
     * Null when logged out, or when the login info has no id.
     */
    @JvmStatic
    val id: Long?
        get() = loginInfo?.id

    // Objects.toString keeps the Java getters' platform String type, which the Kotlin callers
    // (Retrofit parameters of type String) were written against.
    @JvmStatic
    val identifier
        get() = Objects.toString(loginInfo?.identifier, null)

    @JvmStatic
    val token
        get() = Objects.toString(loginInfo?.token, null)

    /**
     * A logged-in user gets the numeric id as text, which may be "null" if that id is missing;
     * otherwise the identifier, or null with no login info.
     */
    @JvmStatic
    val uid
        get() = if (isLogin()) id.toString() else identifier

    /** Login info without a token still counts as logged out. */
    @JvmStatic
    fun isLogin(): Boolean = loginInfo != null && loginInfo?.token != null

    @JvmStatic
    fun login() {
        // Only posts a non-sticky request event; subscribers start the login, and nothing here
        // changes loginInfo.
        EventBus.getDefault().post(LoginEvent.INSTANCE)
    }
}
