/*
 * Holds app-wide state in one object: LiveData holders for starred anchors, leagues, user info,
 * gifts and configs, plus plain maps and lists for starred and followed matches. Each fetch method
 * calls the Model and pushes results into the matching holder, either through an inline
 * RequestListener or through a separate closure class. Several fetches use a loading flag that is
 * set before subscribing and cleared in onFinish, so overlapping calls send only one request.
 * Login events arrive over EventBus only after register(). On a successful result, the event
 * handler clears the user and starts either a phone login or a guest login. Query helpers such as
 * isStar and isFocusMatch read only the cached values, so their answers reflect the last completed
 * fetch.
 */
package com.velvera.live.api

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.IMLoginEvent
import com.velvera.base.net.RequestListener
import com.solrenor.lib.http.Response
import com.velvera.base.util.App
import com.velvera.base.util.rx
import com.velvera.live.R
import com.velvera.live.dao.Maintain
import com.velvera.live.dao.NetDao
import com.velvera.live.entity.Banner
import com.velvera.live.entity.CheckUpdate
import com.velvera.live.entity.Gift
import com.velvera.live.entity.League
import com.velvera.live.entity.Live
import com.velvera.live.entity.Match
import com.velvera.live.entity.Msg
import com.velvera.live.entity.ServerConfig
import com.velvera.live.entity.ShareConfig
import com.velvera.live.entity.SystemMessage
import com.velvera.live.entity.User
import com.velvera.live.entity.UserInfo
import util.ImageLoaderUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import com.velvera.base.vm.BaseViewModel
import com.zhy.http.okhttp.OkHttpUtils
import kotlin.collections.distinct
import app.core.AppGlobals
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * There is one instance for the whole process. The base class gets its model from createModel,
 * which returns the Model object, and each inline RequestListener takes this object as its owner.
 */
object GlobalViewModel : BaseViewModel<Model>() {
    /**
     * Handle of the pending delayed notice-config call. Both delayNoticeConfig and noticeConfig
     * cancel it first, so at most one delayed request stays pending.
     */
    private var noticeSubscription: Subscription? = null
    val starAnchor: MutableLiveData<List<Live>?> by lazy(GlobalViewModelStarAnchorClosure2)
    //本地标星赛事
    val starMatch = HashMap<Int?, List<Match>?>()
    /**
     * Per-type in-flight flags for starMatch. A missing or false entry lets a request start.
     * Nothing in this object sets an entry back to false, so until something else does, further
     * starMatch calls for that type send no request.
     */
    internal val isLoadingStarMatch = HashMap<Int?, Boolean>()
    /**
     * Set before the starAnchor request and cleared in the listener's onFinish, so calls made
     * while a request is pending return at once.
     */
    private var isLoadingStarAnchor = false
    val starLeague: MutableLiveData<List<League>?> by lazy(GlobalViewModelStarLeagueClosure2)
    private var isLoadingStarLeague = false
    /**
     * Carries the type whose starred matches changed, so observers can tell which list to reload.
     */
    val starMatchChanged: MutableLiveData<Int?> by lazy(GlobalViewModelStarMatchChangedClosure2)
    val userInfo: MutableLiveData<UserInfo?> by lazy(GlobalViewModelUserInfoClosure2)
    private var isLoadingUserInfo = false
    val systemMessages: MutableLiveData<List<SystemMessage>?> by lazy(GlobalViewModelSystemMessagesClosure2)
    val gift: MutableLiveData<List<Gift>?> by lazy(GlobalViewModelGiftClosure2)
    //记录修改Tab id
    val mainTab: MutableLiveData<Int> by lazy(GlobalViewModelMainTabClosure2)
    val homeTab: MutableLiveData<Int> by lazy(GlobalViewModelHomeTabClosure2)
    val anchorTab: MutableLiveData<Int> by lazy(GlobalViewModelAnchorTabClosure2)
    //分享配置
    val shareConfig: MutableLiveData<ShareConfig?> by lazy(GlobalViewModelShareConfigClosure2)
    //服务器配置
    val serverConfig: MutableLiveData<ServerConfig?> by lazy(GlobalViewModelServerConfigClosure2)
    //游客id
    val guestId: MutableLiveData<String?> by lazy(GlobalViewModelGuestIdClosure2)
    //维护
    val isMaintain: MutableLiveData<Maintain?> by lazy(GlobalViewModelIsMaintainClosure2)
    val isNotMaintain: MutableLiveData<Maintain?> by lazy(GlobalViewModelIsNotMaintainClosure2)
    /**
     * Makes register idempotent, because EventBus throws if the same subscriber is registered
     * twice.
     */
    private var isRegister = false
    var defaultIndex = 0
    var mainIdx = 0
    //用户关注赛事列表
    val focusMatch: MutableList<Match> = ArrayList<Match>()
    //用户关注赛事变更
    val focusMatchChanged: MutableLiveData<Boolean?> by lazy(GlobalViewModelFocusMatchChangedClosure2)
    //禁言词
    var bannedWords: List<String>? = null
    //广告栏数据
    val banners: MutableLiveData<List<Banner>?> by lazy(GlobalViewModelBannersClosure2)
    internal var isShowNoticeConfig = false
    //记录用户action
    val logActionMap: MutableMap<Int, Boolean> = LinkedHashMap<Int, Boolean>()


    /**
     * Phone-number login. The map step stores the response data in User.loginInfo before the
     * closure receives the response, so the subscriber already finds the login info set.
     */
    private fun encryptionCustomerLoginFree(
        phoneno: String,
        unique: Long,
        fastkey: String,
        isLoginUser: Boolean
    ) {
        model.encryptionCustomerLoginFree(phoneno, unique, fastkey)
            .map {
                User.loginInfo = it?.data
                it
            }
            .subscribe(GlobalViewModelEncryptionCustomerLoginFreeClosure2(isLoginUser))
    }

    /**
     * Guest login keyed only by the uid. It fills User.loginInfo in the same order as the phone
     * login.
     */
    private fun encryptionTouristsFree(unique: Long, isLoginUser: Boolean) {
        model.encryptionTouristsFree(unique)
            .map {
                User.loginInfo = it?.data
                it
            }
            .subscribe(GlobalViewModelEncryptionTouristsFreeClosure2(isLoginUser))
    }

    private fun getBannedWords() {
        model.getBannedWords()
            .subscribe(GlobalViewModelGetBannedWordsClosure())
    }

    fun completeTask(type: String?) {
        model.completeTask(type)?.subscribe(GlobalViewModelCompleteTaskClosure())
    }

    /**
     * The push id is sent together with the current uid and check type, so it attaches to whoever
     * is logged in at call time, guest or user.
     */
    fun setUserJGPushId(jgPushId: String?) {
        model.setUserJGPushId(getCheckId(), getCheckType(), jgPushId)
            ?.subscribe(GlobalViewModelSetUserJGPushIdClosure())
    }

    /**
     * Preferred maintenance-check URL. When it is empty, maintain() falls back to the first entry
     * of NetDao.maintainDomain.
     */
    var maintainUrl: String = ""

    private fun getVersionApp(
        version: String, uid: String?, checkType: Int
    ): rx.Observable<Response<CheckUpdate>> {
        return model.getVersionApp(version, uid, checkType)
    }

    private fun getShareConfig() {
        model.getShareConfig()
            .subscribe(GlobalViewModelGetShareConfigClosure())
    }

    /**
     * Sends the installed version name with the current uid and check type, and hands the response
     * to the closure, which gets the context.
     */
    fun checkUpdate(context: Context) {
        getVersionApp(AppGlobals.getVersionName(), getCheckId(), getCheckType())
            .subscribe(GlobalViewModelCheckUpdateClosure(context))
    }


    /**
     * Resets the login-bound caches and posts 1 to starMatchChanged so observers reload. Because
     * these are direct value sets, this must run on the main thread.
     */
    fun exit() {
        starAnchor.value = null
        starLeague.value = null
        starMatch.clear()
        starMatchChanged.value = 1
        userInfo.value = null
    }

    /**
     * When logged out, the cached value is cleared instead of fetched. Otherwise a success or
     * failure overwrites the cached value, with null on failure.
     */
    fun starAnchor() {
        if(!User.isLogin()) {
            starAnchor.value = null
            return
        }
        if(isLoadingStarAnchor) return
        isLoadingStarAnchor = true
        model.starAnchor()?.subscribe(object : RequestListener<List<Live>>(this) {
            override fun onSuccess(t: List<Live>?) {
                starAnchor.value = t
            }

            override fun onFail(e: Throwable?) {
                starAnchor.value = null
            }

            override fun onFinish() {
                super.onFinish()
                isLoadingStarAnchor = false
            }
        })
    }

    fun starLeague() {
        if(!User.isLogin()) {
            starLeague.value = null
            return
        }
        if(isLoadingStarLeague) return
        isLoadingStarLeague = true
        model.starLeague()?.subscribe(object : RequestListener<List<League>>(this) {
            override fun onSuccess(t: List<League>?) {
                starLeague.value = t
            }

            override fun onFail(e: Throwable?) {
                starLeague.value = null
            }

            override fun onFinish() {
                super.onFinish()
                isLoadingStarLeague = false
            }

        })
    }

    /**
     * User info is refreshed first because isStar(Match) reads the starred keys from userInfo, not
     * from this map. When logged out, every type's list is cleared, but only the requested type is
     * posted.
     */
    fun starMatch(type: Int?) {
        refreshUserInfo()
        if(!User.isLogin()) {
            starMatch.clear()
            starMatchChanged.value = type
            return
        }
        // Example: calling starMatch(2) twice before a reply arrives makes the second call find
        // true and send nothing.
        if(GlobalViewModel.isLoadingStarMatch[type] != true) {
            GlobalViewModel.isLoadingStarMatch[type] = true
            model.starMatch(type)?.subscribe(GlobalViewModelStarMatchClosure2(type, this@GlobalViewModel))
        }
    }

    fun unRegister() {
        isRegister = false
        EventBus.getDefault().unregister(this)
    }

    fun userSignStatus() = model.userSignStatus()

    /**
     * This follows the same guard pattern as starAnchor. A failure posts null, so observers cannot
     * tell "logged out" apart from "request failed".
     */
    fun refreshUserInfo() {
        if(!User.isLogin()) {
            userInfo.value = null
            return
        }
        if(isLoadingUserInfo) return
        isLoadingUserInfo = true
        val observable = model.getUserInfo()
        observable?.subscribe(object : RequestListener<UserInfo>(this) {
                override fun onSuccess(t: UserInfo?) {
                    userInfo.value = t
                }

                override fun onFail(e: Throwable?) {
                    userInfo.value = null
                }

                override fun onFinish() {
                    super.onFinish()
                    isLoadingUserInfo = false
                }
            })
    }

    fun logOffCustomer(): rx.Observable<Response<Any>> {
        return model.logOffCustomer()
    }

    private fun getCheckId(): String? {
        return User.uid
    }

    private fun getCheckType(): Int {
        return User.checkType
    }

    override fun createModel(): Model = Model

    /**
     * Renamed on the JVM because the gift property already produces a getGift() getter with the
     * same signature.
     */
    @JvmName("fetchGift") fun getGift() {
        model.getGift()
            ?.subscribe(object : RequestListener<List<Gift>>(this) {
                override fun onSuccess(t: List<Gift>?) {
                    gift.value = t
                }

                override fun onFail(e: Throwable?) {
                    gift.value = null
                }
            })
    }

    /**
     * Refreshes the share config and banned words. Both results are stored by their closures.
     */
    fun sync() {
        getShareConfig()
        getBannedWords()
    }

    /**
     * Delivered on the main thread, so the follow-up LiveData writes are allowed. Only result 1
     * triggers anything, and then User is cleared before a new login starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: IMLoginEvent) {
        if(event.result == 1) {
            User.clear()
            if(event.user != null && event.user.phonenum != null) {
                val phoneNo = event.user.phonenum
                if(phoneNo.isNotEmpty()) {
                    if(event.user.fastkey != null && event.user.uid != null) {
                        encryptionCustomerLoginFree(phoneNo,
                            event.user.uid.toLong(), event.user.fastkey, event.isLoginUser)
                    }
                    // Returns even when fastkey or uid is missing, so a user with a non-empty
                    // phone number never falls back to guest login. An empty or null phone number
                    // takes the guest path below.
                    return
                }
            }
            if(event.user != null && event.user.uid != null) {
                encryptionTouristsFree(event.user.uid.toLong(), event.isLoginUser)
            }
        }
    }

    fun register() {
        if(!isRegister) {
            EventBus.getDefault().register(this)
            isRegister = true
        }
    }

    fun getRoomId(matchId: String, type: Int): rx.Observable<Response<Int>> {
        return model.getRoomId(matchId, type)
    }

    fun getBanner() {
        model.getBanner().subscribe(GlobalViewModelGetBannerClosure())
    }

    // Java callers read the LiveData through getServerConfig(); this JVM name keeps the two apart.
    @JvmName("refreshServerConfig")
    fun getServerConfig() {
        // The server config is requested for the current uid and check type. The closure stores
        // it, and logAction and the logo loaders depend on it being present.
        model.getServerConfig(getCheckId(), getCheckType())
            .subscribe(GlobalViewModelGetServerConfigClosure())
    }

    /**
     * Shows a cached bitmap at once if there is one; otherwise it loads the bitmap asynchronously.
     * The parent check skips views that were detached before the load finished. If the server
     * config is missing, the view is left unchanged.
     */
    fun loadAppLogo(imageView: ImageView) {
        serverConfig.value?.apply {
            if (homeLogo != null && !TextUtils.isEmpty(homeLogo)) {
                val bitmap = ImageLoaderUtils.getBitmapFromCache(homeLogo)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    ImageLoaderUtils.loadBitmap(homeLogo) {
                        if (it != null && imageView.parent != null) {
                            imageView.setImageBitmap(it as Bitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as loadAppLogo but with the homeLogoB address.
     */
    fun loadAppWhiteLogo(imageView: ImageView) {
        serverConfig.value?.apply {
            if (homeLogoB != null && !TextUtils.isEmpty(homeLogoB)) {
                val bitmap = ImageLoaderUtils.getBitmapFromCache(homeLogoB)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    ImageLoaderUtils.loadBitmap(homeLogoB) {
                        if (it != null && imageView.parent != null) {
                            imageView.setImageBitmap(it as Bitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the key as id_type, so a match with id 123 and type 2 is looked up as "123_2". A null
     * match produces the key "null_null".
     */
    fun isStar(match: Match?): Boolean {
        return userInfo.value?.starMatch?.contains("${match?.id}_${match?.type}") == true
    }

    /**
     * The id must be null or a decimal number, because toLong runs against each cached anchor. A
     * null id compares as null against every userId.
     */
    fun isStar(id: String?): Boolean {
        return starAnchor.value?.any { it?.userId == id?.toLong() } == true
    }

    /**
     * Depends on League equality, so it matches only when a cached league compares equal to the
     * argument.
     */
    fun isStar(league: League?): Boolean {
        return starLeague.value?.contains(league) == true
    }

    /**
     * Cancels any earlier pending call and keeps the new handle, so a later call to either notice
     * method can cancel it.
     */
    fun delayNoticeConfig(act: Activity) {
        noticeSubscription?.unsubscribe()
        noticeSubscription = rx("", GlobalViewModelDelayNoticeConfigClosure,
            GlobalViewModelDelayNoticeConfigClosure2(act))
    }

    /**
     * Cancels a pending delayed fetch and fetches right away, so the notice config is not
     * requested twice.
     */
    fun noticeConfig(act: Activity) {
        noticeSubscription?.unsubscribe()
        getNoticeConfig(act)
    }

    fun getNoticeConfig(act: Activity) {
        model.getNoticeConfig()
            ?.subscribe(GlobalViewModelGetNoticeConfigClosure(act, this@GlobalViewModel))
    }

    /**
     * The match is added locally before the request, so isFocusMatch answers at once. A success
     * reloads the server list and logs action 9. The last argument is 1 here and 0 in
     * unFocusMatch.
     */
    fun focusMatch(match: Match) {
        focusMatch.add(match)
        Model.encryptionFollowMatch(getCheckType(), getCheckId(), match.id, match.type, 1)
            ?.subscribe(object : RequestListener<Msg>(this) {
                override fun onFail(e: Throwable?) {
                    ToastUtils.showShort(R.string.subscribe_fail)
                }

                override fun onSuccess(t: Msg?) {
                    getFocusMatch()
                    logAction(9)
                    ToastUtils.showShort(t?.msg)
                }
            })
    }

    /**
     * remove relies on Match equality, while isFocusMatch compares only ids.
     */
    fun unFocusMatch(match: Match) {
        focusMatch.remove(match)
        Model.encryptionFollowMatch(getCheckType(), getCheckId(), match.id, match.type, 0)
            ?.subscribe(object : RequestListener<Msg>(this) {
                override fun onFail(e: Throwable?) {
                    ToastUtils.showShort(R.string.unsubscribe_fail)
                }

                override fun onSuccess(t: Msg?) {
                    getFocusMatch()
                    ToastUtils.showShort(t?.msg)
                }
            })
    }

    /**
     * Compares ids only, so two matches with the same id and different types count as the same
     * match.
     */
    fun isFocusMatch(match: Match?): Boolean {
        return focusMatch.any { it.id == match?.id }
    }

    /**
     * Opens the login screen from the application context when nobody is logged in, and returns
     * false so the caller can stop.
     */
    fun checkLogin(): Boolean {
        if(User.isLogin()) {
            return true
        }
        LoginActivity.start(App.getApplicationContext())
        return false
    }

    /**
     * Reloads the followed-match list after each follow change. The closure handles the result.
     */
    fun getFocusMatch() {
        model.getMatchNew6(getCheckType(), getCheckId(), 4, 0, 0, 1, "0", 1, Int.MAX_VALUE, "0")
            ?.subscribe(GlobalViewModelGetFocusMatchClosure())
    }

    /**
     * Action 1 is logged before the room id request, and logAction records it so it is sent only
     * once per process.
     */
    fun jumpToRoom(context: Context, matchId: String, type: Int) {
        logAction(1)
        getRoomId(matchId, type)?.subscribe(GlobalViewModelJumpToRoomClosure(context, matchId, type, this@GlobalViewModel))
    }

    /**
     * 屏蔽词替换
     */
    fun secretContent(content: String): String {
        var replaceContent = content
        // The banned words are passed through distinct before iterating, and each non-empty word is
        // replaced in turn, so a later word can match text left by an earlier replacement.
        val word = bannedWords?.let { it.distinct() }?.iterator()
        while (word?.hasNext() == true) {
            val next = word.next()
            // Empty words are skipped. Example: content "a bad day" with the word "bad" becomes "a
            // *** day". If bannedWords is null, the content is returned unchanged.
            if (next.isNotEmpty()) {
                replaceContent = replaceContent.replace(next, secret(next), false)
            }
        }
        return replaceContent
    }

    //按词长度返回同样个数的*，最多10个
    private fun secret(s: String?): String {
        // Lengths 1 to 9 give that many stars, and any longer word gets 10. For example, a
        // 12-character word becomes ten stars. A null or empty input also gets 10, but
        // secretContent never passes an empty word.
        when(s?.length){
            1 -> return "*"
            2 -> return "**"
            3 -> return "***"
            4 -> return "****"
            5 -> return "*****"
            6 -> return "******"
            7 -> return "*******"
            8 -> return "********"
            9 -> return "*********"
            else -> return  "**********"
        }
    }


    /**
     * A null or empty banner list both count as no banner.
     */
    fun hasBanner(): Boolean {
        return (banners.value?.size ?: 0) > 0
    }

    fun hostRankingList() {
        model.hostRankingList().subscribe(GlobalViewModelHostRankingListClosure())
    }


    /**
     * The result is ignored in both callbacks, so the caller gets no feedback on whether sending
     * worked.
     */
    fun sendGift(gift: Gift, anchorId: String?) {
        model.sendGift(gift.id, anchorId)
            ?.subscribe(object : RequestListener<Boolean>(this@GlobalViewModel){
                override fun onSuccess(t: Boolean?) {
                }

                override fun onFail(e: Throwable?) {

                }


            })

    }

    /**
     * createTime is treated as seconds and messageOverTime as days. Example: with 7 days and
     * createTime 1000000, the message expires once now exceeds (1000000 + 604800) * 1000 ms. A
     * missing or zero setting means nothing ever expires.
     */
    fun isOutOfDate(createTime: Long): Boolean {
        val timeOut = (serverConfig.value?.messageOverTime ?: 0)
        return timeOut > 0 && (System.currentTimeMillis() - (createTime + timeOut * 24 * 60 * 60) * 1000) > 0
    }

    /**
     * Only the first configured domain is checked. With an empty list, nothing happens.
     */
    fun checkMaintain() {
        if(NetDao.maintainDomain.isNotEmpty()) {
            checkMaintain(NetDao.maintainDomain[0])
        }
    }

    fun checkMaintain(url: String?) {
        // The request runs asynchronously, and the closure receives the checked URL along with the
        // response.
        OkHttpUtils.get().url(url).build().execute(GlobalViewModelCheckMaintainClosure(url))
    }

    fun maintain() {
        // The local copy shadows the property, so the fallback domain is used for this call
        // without overwriting maintainUrl.
        var maintainUrl = GlobalViewModel.maintainUrl
        if(TextUtils.isEmpty(maintainUrl) && NetDao.maintainDomain.isNotEmpty()) {
            maintainUrl = NetDao.maintainDomain[0]
        }
        if (maintainUrl.isEmpty()){
            return
        }
        OkHttpUtils.get().url(maintainUrl).build().execute(GlobalViewModelMaintainClosure())
    }

    /**
     * Every parameter has a default, so callers pass only the fields they know.
     */
    fun logAction(actionId: Int = 0, anchorId: Int = 0, roomKey: Long = 0, typeId:Int = 0
                  , matchId:String = "", liveId: String? = ""
    ) {
        // The already-sent check runs before anything else, so an action recorded in the map is
        // dropped without a request.
        if (logActionMap[actionId] == true){
            return
        }
        if (serverConfig.value == null){
            return
        }
        if (serverConfig.value?.log_api_url.isNullOrEmpty()){
            return
        }
        // Marking happens only after the URL check, so a call made before the server config
        // arrives does not use up the one-time action 1.
        if (actionId == 1){
            logActionMap[actionId] = true
        }
        if (TextUtils.isEmpty(serverConfig.value?.log_api_url)) {
            return
        }
        // The endpoint path is appended to the configured base URL.
        val loginActionLoad = "${serverConfig.value?.log_api_url}/api/logAction"
        val map = HashMap<String, String>()
        map["check_id"] = User.uid ?: ""
        map["check_type"] = "${User.checkType}"
        map["action_id"] = "$actionId"
        map["anchor_id"] = "$anchorId"
        map["room_key"] = "$roomKey"
        map["client"] = "android"
        map["channel"] = "${AppGlobals.getChannel()}"
        // This is a string template, so a missing user or fid is sent as the text "null".
        map["free_id"] = "${UserData.getUser()?.fid}"
        map["type_id"] = "$typeId"
        map["match_id"] = matchId
        map["live_id"] = liveId ?: ""
        map["url"] = "android.app"
        // The request is posted asynchronously, and its outcome goes only to the closure.
        OkHttpUtils.post().url(loginActionLoad).params(map)?.build()?.execute(
            GlobalViewModelLogActionClosure()
        )
    }


}
