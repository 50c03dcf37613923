/*
 * Wraps a Retrofit-generated EncryptApi service in a singleton. Most public methods call one
 * endpoint and return an RxJava 1 Observable that does its work on the IO scheduler and delivers
 * on the Android main thread. Before each API call, getEncryptApi re-registers the current user's
 * encoded identity as common HTTP parameters. It also rebuilds the service proxy whenever
 * RetrofitHolder hands out a different Retrofit. Several methods reshape the response in a map
 * step so screens receive ready-to-bind data: splitting channels, flattening ranking tables,
 * grouping players and expanding stage rounds. Channel and watch-history lists are kept as JSON
 * strings in SpHelper, and several write methods return null instead of an Observable when the
 * user is not logged in.
 */
package com.velvera.live.api

import android.util.SparseIntArray
import params.HttpParam
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.velvera.base.model.BaseModel
import app.upload.GsonProvider
import com.solrenor.lib.http.Response
import com.velvera.base.util.Config
import com.velvera.base.util.toArrayList
import com.velvera.live.entity.AnalysisData
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.AnchorVerifyInfo
import com.velvera.live.entity.Area
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.entity.BallCircleInfo
import com.velvera.live.entity.Banner
import com.velvera.live.entity.BasketballScoreRanking
import com.velvera.live.entity.BasketballStat
import com.velvera.live.entity.Bill
import com.velvera.live.entity.Channel
import com.velvera.live.entity.Charge
import com.velvera.live.entity.CheckUpdate
import com.velvera.live.entity.Competition
import com.velvera.live.entity.Country
import com.velvera.live.entity.ExchangeDetail
import com.velvera.live.entity.FootballPlayer
import com.velvera.live.entity.FootballStat
import com.velvera.live.entity.Gift
import com.velvera.live.entity.HomeCircleNews
import com.velvera.live.entity.HomeOption
import com.velvera.live.entity.HomeSearch
import com.velvera.live.entity.HomeSearchResult
import com.velvera.live.entity.HostZan
import com.velvera.live.entity.HostZanInfo
import com.velvera.live.entity.HotSearch
import com.velvera.live.entity.IMAnchor
import com.velvera.live.entity.Index
import com.velvera.live.entity.IndexData
import com.velvera.live.entity.IndexDetail
import com.velvera.live.entity.IntegralDetail
import com.velvera.live.entity.Intelligence
import com.velvera.live.entity.League
import com.velvera.live.entity.Live
import com.velvera.live.entity.LoginInfo
import com.velvera.live.entity.LookOrSend
import com.velvera.live.entity.Match
import com.velvera.live.entity.MatchDetail
import com.velvera.live.entity.MatchFormation
import com.velvera.live.entity.MatchList
import com.velvera.live.entity.MatchType
import com.velvera.live.entity.Msg
import com.velvera.live.entity.News
import com.velvera.live.entity.News2
import com.velvera.live.entity.NewsDetail
import com.velvera.live.entity.NoticeConfig
import com.velvera.live.entity.PlayerInfo
import com.velvera.live.entity.RecommHost
import com.velvera.live.entity.Recommend
import com.velvera.live.entity.RoomInfo
import com.velvera.live.entity.ScoreRanking
import com.velvera.live.entity.SearchResult
import com.velvera.live.entity.ServerConfig
import com.velvera.live.entity.ShareConfig
import com.velvera.live.entity.ShareInfo
import com.velvera.live.entity.ShopMall
import com.velvera.live.entity.Stage
import com.velvera.live.entity.SystemMessage
import com.velvera.live.entity.Task
import com.velvera.live.entity.Team
import com.velvera.live.entity.TeamInfo
import com.velvera.live.entity.TeamMember
import com.velvera.live.entity.User
import com.velvera.live.entity.UserInfo
import com.velvera.live.entity.UserSignStatus
import com.velvera.live.league.info.player.skill.Skill
import storage.SpHelper
import codec.ParamEncoder
import netcore.RetrofitHolder
import http.HttpClientHolder
import imagecompress.ImageCompressor
import okhttp3.RequestBody
import retrofit2.Retrofit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * As a Kotlin object, the two cached fields below are process-wide and shared by every caller, on
 * whatever thread each call runs.
 */
object Model : BaseModel() {

    /**
     * Cached service proxy, built from the retrofit field below. It stays null until the first
     * getEncryptApi call.
     */
    private var encryptApi: EncryptApi? = null
    /**
     * Remembers which Retrofit the proxy was created from. getEncryptApi compares it with
     * RetrofitHolder's current instance using != (equals) to detect a replacement.
     */
    private var retrofit: Retrofit? = null

    /**
     * Single entry point used by every network method. It first refreshes the identity parameters,
     * so a token or uid change in User shows up on the very next request. It then returns the
     * cached proxy, or creates a new one if none exists yet or RetrofitHolder now returns a
     * different Retrofit.
     */
    private fun getEncryptApi(): EncryptApi {
        initOkGo()
        // The second check ensures a proxy bound to an old Retrofit (for example, after a base URL
        // or client rebuild in RetrofitHolder) is never reused.
        if (encryptApi == null || retrofit != RetrofitHolder.retrofit()) {
            retrofit = RetrofitHolder.retrofit()
            // retrofit was assigned the holder's value on the line above, so the !! here only
            // throws if RetrofitHolder itself returned null.
            encryptApi = retrofit!!.create(EncryptApi::class.java)
        }
        // Non-null here, because either the cached proxy existed or it was just created.
        return encryptApi!!
    }

    /**
     * Encodes the current user identity with ParamEncoder and registers it as common parameters on
     * the shared HTTP client. A null uid or token is encoded as an empty string rather than being
     * omitted.
     */
    private fun initOkGo() {
        val checkId = ParamEncoder.encode(User.uid.orEmpty())
        // The string template turns checkType into text before encoding. The result is converted
        // again with toString where it is added below.
        val checkType = ParamEncoder.encode("${User.checkType}")
        val token = ParamEncoder.encode(User.token.orEmpty())
        // User.id goes through a template as well, so whatever value it holds is encoded as text.
        val customId = ParamEncoder.encode("${User.id}")
        // Runs on every getEncryptApi call, so these four parameters always reflect the User
        // fields as they are at the moment of the request.
        HttpClientHolder.instance()
            .addParam(HttpParam("check_type", checkType.toString())) //登录类型
            .addParam(HttpParam("check_id", checkId)) //唯一标识
            .addParam(HttpParam("token", token))
            .addParam(HttpParam("customId", customId))
    }

    /**
     * Returns the raw response body as a String, not a parsed Response. delay postpones each
     * emitted value by one second after the body arrives, before it is handed to the main thread.
     */
    fun analysis(type: Int?, id: String?): Observable<String> {
        return getEncryptApi()
            .analysis(type, id)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * Status query: passes only the stored user id and token, both taken from User rather than
     * from the caller.
     */
    fun anchorVerify(): Observable<Response<AnchorVerifyInfo>> {
        return getEncryptApi().anchorVerify("${User.id}", User.token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Submitting overload: sends the verification fields together with the user id and token from
     * User. The code argument is passed through unchanged.
     */
    fun anchorVerify(
        realName: String?,
        idCard: String?,
        cardNo: String?,
        phone: String?,
        code: String?
    ): Observable<Response<Boolean>> {
        return getEncryptApi().anchorVerify(
            "${User.id}",
            User.token,
            realName,
            idCard,
            cardNo,
            phone,
            code
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts a comment on a ball-circle news item. type is forwarded to the endpoint as is.
     */
    fun ballNewsComment(
        newsId: Int,
        type: Int,
        content: String
    ): Observable<Response<Any>> {
        return getEncryptApi().ballNewsComment(newsId, type, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paged comment list. page, pageSize and sort are forwarded unchanged, with no defaults or
     * validation here.
     */
    fun ballNewsCommentList(
        newsId: Int,
        page: Int,
        pageSize: Int,
        sort: Int
    ): Observable<Response<BallCircleDiscussInfo>> {
        return getEncryptApi().ballNewsCommentList(newsId, page, pageSize, sort)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun ballNewsDetail(id: Int): Observable<Response<BallCircle>> {
        return getEncryptApi().ballNewsDetail(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun ballNewsListHome(): Observable<Response<HomeCircleNews>> {
        return getEncryptApi().ballNewsListHome().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a like action. type and value go to the endpoint unchanged, so their meaning is
     * defined by the server.
     */
    fun ballNewsZan(
        newsId: Int,
        type: Int,
        value: Int
    ): Observable<Response<Any>> {
        return getEncryptApi().ballNewsZan(newsId, type, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Note the argument order differs from this method's signature: the endpoint receives key
     * first, then the stored token, then groupId.
     */
    fun checkGroupRule(
        groupId: Int,
        key: String?
    ): Observable<Response<Map<String, Int>>> {
        return getEncryptApi().checkGroupRule(key, User.token, groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkHostZanInfo(
        hostId: String?,
        matchId: String?
    ): Observable<Response<HostZanInfo>> {
        return getEncryptApi().checkHostZanInfo(hostId, matchId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns null, without prompting a login, when User.isLogin() is false. Callers must
     * null-check before subscribing.
     */
    fun completeTask(taskId: String?): Observable<Response<Boolean>>? {
        if (!User.isLogin()) {
            return null
        }
        // Passed as a named argument, so EncryptApi.completeTask may have other parameters with
        // defaults.
        return getEncryptApi().completeTask(taskId = taskId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Nickname change authenticated with User's id and token. The nickname may be null and is sent
     * as given.
     */
    fun editNickname(nickname: String?): Observable<Response<Boolean>> {
        return getEncryptApi().editNickname("${User.id}", User.token, nickname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passwordless login: phone, time and token are forwarded unchanged. Unlike login, this does
     * not store the result in User.
     */
    fun encryptionCustomerLoginFree(
        phone: String, time: Long, token: String
    ): Observable<Response<LoginInfo>> {
        return getEncryptApi().encryptionCustomerLoginFree(phone, time, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The endpoint takes type first, so the arguments are reordered relative to this signature.
     */
    fun encryptionFollowHost(
        hostId: String?, type: Int, roomId: String?, follow: Int
    ): Observable<Response<Msg>> {
        return getEncryptApi().encryptionFollowHost(type, hostId, roomId, follow)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionFollowMatch(
        matchId: Int?,
        type: String?,
        name: String?,
        leagueId: Int?,
        stageId: Int?
    ): Observable<Response<Msg>> {
        return getEncryptApi().encryptionFollowMatch(matchId, type, name, leagueId, stageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionLiveActivity(): Observable<Response<List<Banner>>> {
        return getEncryptApi().encryptionLiveActivity().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * a through e are forwarded positionally. Their order must match encryptionMatchNew7 exactly,
     * because they are all the same Int? type and a swap would still compile.
     */
    fun encryptionMatchNew7(
        leagueId: Int?,
        type: String?,
        a: Int?,
        b: Int?,
        c: Int?,
        name: String?,
        d: Int?,
        e: Int?,
        page: Int
    ): Observable<Response<MatchList>> {
        return getEncryptApi().encryptionMatchNew7(leagueId, type, a, b, c, name, d, e, page)
            .subscribeOn(Schedulers.io())  // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * Guest login identified by Config.deviceId and RetrofitHolder.channel instead of user fields,
     * so it can be called before any login.
     */
    fun encryptionTouristsFree(time: Long): Observable<Response<LoginInfo>> {
        return getEncryptApi().encryptionTouristsFree(Config.deviceId, RetrofitHolder.channel, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionTypeHostRecommHotPlay(
        type: Int?,
        page: Int
    ): Observable<Response<Recommend>> {
        return getEncryptApi().encryptionTypeHostRecommHotPlay(type, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionTypeHostRecommNew(page: Int): Observable<Response<RecommHost>> {
        return getEncryptApi().encryptionTypeHostRecommNew(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Always sends the fixed platform string "android" as the last argument, alongside the
     * caller's room id, type and token.
     */
    fun enterRoom(
        roomId: String?,
        type: Int,
        token: String?
    ): Observable<Response<Any>> {
        return getEncryptApi().enterRoom(roomId, type, token, "android")
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * Overload without type: uses a different endpoint signature and returns Response<Boolean>
     * instead of Response<Any>.
     */
    fun enterRoom(
        roomId: String?,
        token: String?
    ): Observable<Response<Boolean>> {
        return getEncryptApi().enterRoom(roomId, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * images is passed to the endpoint as a list. report, by contrast, serializes its images to a
     * JSON string first.
     */
    fun feedback(title: String?, content: String?, contact: String?, images: List<String>?)
            : Observable<Response<Boolean>> {
        return getEncryptApi().feedback("${User.id}", User.token, title, content, contact, images)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //频道
    fun getAllChannel(): Observable<Response<Channel>> {
        // Splits the server channel list into focus (entries also found in the locally saved list)
        // and other (everything else), keeping server order in both. Example: server [A, B, C]
        // with local [B] gives focus [B] and other [A, C]. With no local list, focus is empty and
        // other holds all three. contains relies on League equality.
        return getEncryptApi().getAllChannel()
            .map { response ->
                val data = response.data
                // copy() lets the response carry a Channel as data in place of the server list.
                // When data is null, the copy is returned without a Channel.
                val copy: Response<Channel> = response.copy()
                if (data != null) {
                    val localChannel = getLocalChannel()
                    val channel = Channel()
                    // Matching runs against the stored list, so a channel saved locally but absent
                    // from the server response is not added to focus.
                    data.filter { localChannel != null && localChannel.contains(it) }.let {
                        channel.focus = it.toArrayList()
                    }
                    // The exact complement of the focus filter, so every server entry ends up in
                    // exactly one of the two lists.
                    data.filter { localChannel == null || localChannel.contains(it).not() }.let {
                        channel.other = it.toArrayList()
                    }
                    copy.data = channel
                    copy
                } else copy
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 首页获取所有版块
    fun getAllLeague(): Observable<Response<List<League>>> {
        return getEncryptApi()
            .getAllLeague()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取滚球预测数据
    fun getAnalysisData(
        type: Int?,
        id: String?,
        page: Int?
    ): Observable<Response<AnalysisData>> {
        return getEncryptApi()
            .getAnalysisData(type, id, page)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 推荐主播 获取主播排行榜
    fun getAnchorRanking(): Observable<Response<List<Anchor>>> {
        return getEncryptApi()
            .getAnchorRanking()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 赛表
    fun getAreaCompetition(
        type: Int?,
        areaId: String?,
        countryId: String?
    ): Observable<Response<List<League>>> {
        // Stamps the requested type onto every returned league, using 1 when type is null, so each
        // item carries the sport type for later calls. Null entries are skipped by the safe call.
        return getEncryptApi().getAreaCompetition(type, areaId, countryId)
            .map {
                val data = it.data
                if (data != null) {
                    for (datum in data) datum?.type = type ?: 1
                }
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getAreaCountry(
        type: Int?,
        areaId: String?
    ): Observable<Response<List<Country>>> {
        return getEncryptApi().getAreaCountry(type, areaId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getAreaList(type: Int?): Observable<Response<List<Area>>> {
        return getEncryptApi().getAreaList(type)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取球吧内容
    fun getBallList(
        page: Int,
        pageSize: Int,
        uid: String,
        token: String
    ): Observable<Response<BallCircleInfo>> {
        // Unlike most calls, uid and token are supplied by the caller rather than read from User.
        return getEncryptApi().getBallList(page, pageSize, uid, token)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取违禁词
    fun getBannedWords(): Observable<Response<List<String>>> {
        return getEncryptApi().getBannedWords()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 轮播图1
    fun getBanner(): Observable<Response<List<Banner>>> {
        return getEncryptApi().getBanner()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 文字直播
    fun getBasketballRealtimeData(
        type: Int?,
        id: String?
    ): Observable<String> {
        // Returns the raw body String, with no delay, unlike analysis.
        return getEncryptApi().getBasketballRealtimeData(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getBasketballScoreRanking(season: String?): Observable<Response<List<@JvmWildcard Any>>> {
        return getEncryptApi()
            .getBasketballScoreRanking(season)
            .map {
                val copy: Response<List<Any>> = it.copy()
                val data = it.data
                if (data != null) {
                    val list = arrayListOf<Any>()
                    // Computed once before the loop. A null tables list gives 0, and no items are
                    // added.
                    val size = data.tables?.size ?: 0
                    data.tables?.forEach { table ->
                        if (size > 1) list.add(table)
                        list.add(BasketballScoreRanking.TableHeader())
                        // compareValues puts rows with a null position first. Tables with null
                        // rows still contribute their table object and header.
                        table.rows
                            ?.sortedWith(Comparator { a, b -> compareValues(a.position, b.position) })
                            ?.let { list.addAll(it) }
                    }
                    // Replaced only when data is non-null. Otherwise the copy keeps whatever
                    // copy() carried over.
                    copy.data = list
                }
                copy
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 篮球统计数据
    fun getBasketballStat(season: String?): Observable<Response<BasketballStat>> {
        // Passes the fixed type 2 to the stat endpoint. getPlayerSkill uses the same value to pick
        // this basketball endpoint.
        return getEncryptApi()
            .getBasketballStat(2, season)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 我的钱包，账单数据
    fun getBill(): Observable<Response<List<Bill>>> {
        // One Calendar instance is created per response and passed to every bill's getDate. This
        // runs inside map on the IO thread, before results reach the main thread.
        return getEncryptApi().getBill()
            .map {
                val calendar = Calendar.getInstance()
                it?.data?.forEach { bill -> bill?.getDate(calendar) }
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 充值列表
    fun getChargeList(): Observable<Response<List<Charge>>> {
        return getEncryptApi().getChargeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCompetition1(id: Int?): Observable<Response<List<Competition>>> {
        return getEncryptApi().getCompetition1(id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 积分兑换
    fun getExchangeList(): Observable<Response<List<ExchangeDetail>>> {
        return getEncryptApi().getExchangeList()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getFootballPlayers(
        type: Int?,
        id: String?,
        formation: MatchFormation?
    ): Observable<HashMap<String, ArrayList<FootballPlayer>>> {
        // Groups the match's players by teamId and fills in each player's name from the formation.
        // The one-second delay postpones the response before mapping. When the response has no
        // players list, the lambda yields null, so a null value is emitted.
        return getEncryptApi().getFootballPlayers(type, id)
            .delay(1, TimeUnit.SECONDS)
            .map { response ->
                val map = hashMapOf<String, String?>()
                // Builds a playerId-to-name lookup from both formation sides. Away entries are
                // written after home ones, so a duplicate id keeps the away name.
                formation?.home?.forEach { map["${it.id}"] = it.name }
                formation?.away?.forEach { map["${it.id}"] = it.name }
                response?.data?.players?.let { players ->
                    val result = hashMapOf<String, ArrayList<FootballPlayer>>()
                    players.forEach {
                        // Assigned even when the id is missing from the formation, in which case
                        // the name becomes null. A null formation therefore clears every name.
                        it.name = map[it.playerId]
                        // Groups players by teamId in arrival order. Example: players from teams
                        // 10, 20, 10 give {10: [p1, p3], 20: [p2]}.
                        val list: ArrayList<FootballPlayer>? = result[it.teamId]
                        if (list == null) {
                            val newList = arrayListOf<FootballPlayer>().apply { add(it) }
                            result[it.teamId] = newList
                        } else {
                            list.add(it)
                        }
                    }
                    result
                }
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getFootballScoreRanking(season: String?): Observable<Response<List<@JvmWildcard Any>>> {
        return getEncryptApi()
            .getFootballScoreRanking(season)
            .map {
                val copy: Response<List<Any>> = it.copy()
                val data: ScoreRanking? = it.data
                if (data != null) {
                    val outList = arrayListOf<Any>()
                    // Counts only tables whose group is not 0. Group headers are emitted only when
                    // more than one such table exists. Example: groups [0, 1, 2] give size 2, so
                    // every table with rows, including group 0, gets a Group header.
                    var size = data.tables?.count { table -> table.group != 0 } ?: 0
                    data.tables?.forEach { table ->
                        table.rows?.let { rows ->
                            if (size > 1) {
                                // Tables with null rows are skipped entirely, header included.
                                outList.add(ScoreRanking.Group(table.group))
                            }
                            // Copied into an ArrayList<Any> so promotion entries can be mixed in
                            // with the rows.
                            val list = ArrayList<Any>(rows)
                            data.promotions?.let { promotions ->
                                // 找出插入位置
                                promotions.forEach { promotion ->
                                    val index = list.indexOfFirst { any ->
                                        any is ScoreRanking.Row && any.promotionId == promotion.id
                                    }
                                    // Each promotion is inserted before the first row carrying its
                                    // id, and the index is recomputed after every insertion.
                                    // Example: rows r1(5), r2(5), r3(7) with promotions [P5, P7]
                                    // become [P5, r1, r2, P7, r3]. A promotion with no matching
                                    // row is not inserted.
                                    if (index > -1) list.add(index, promotion)
                                }
                                // 匹配颜色
                                list.forEach { any ->
                                    if (any is ScoreRanking.Row) {
                                        // Each row takes the color of the first promotion with the
                                        // same id. Rows with no match get a null color, which
                                        // overwrites any earlier value.
                                        val first = promotions.firstOrNull {
                                            any.promotionId == it.id
                                        }
                                        any.color = first?.color
                                    }
                                }
                            }

                            // Only rows from tables that have promotions are enriched. Without
                            // promotions, the rows are added exactly as received.
                            outList.addAll(list)
                        }
                    }
                    copy.data = outList
                }
                copy
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 足球统计数据
    fun getFootballStat(season: String?): Observable<Response<FootballStat>> {
        // Passes the fixed type 1, the counterpart of the 2 used for the basketball stat call.
        return getEncryptApi().getFootballStat(1, season)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 我的钱包，礼物数据
    fun getGift(): Observable<Response<List<Gift>>> {
        return getEncryptApi().getGift()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 商城接口
    fun getGoodsList(): Observable<Response<List<ShopMall>>> {
        return getEncryptApi().getGoodsList()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getHomeOptionType(): Observable<Response<List<HomeOption>>> {
        // Delegates to encryptionHomeOptionType; the public name differs from the endpoint name.
        return getEncryptApi().encryptionHomeOptionType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHomeRecommendLive(
        category: String?,
        page: Int?
    ): Observable<Response<List<Live>>> {
        return getEncryptApi().getHomeRecommendLive(category, page)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getHomeTabs(): Observable<Response<List<League>>> {
        // The locally saved channel list wins over the server's tabs. On first run, with nothing
        // stored, non-empty server tabs are saved. After that, response data is replaced by the
        // stored list, and the response object itself is modified rather than copied.
        return getEncryptApi().getHomeTabs()
            .map {
                val localChannel = getLocalChannel()
                if (localChannel == null) {
                    // A null or empty server list is not saved, so the next call still sees no
                    // local channel and tries again.
                    if (!it.data.isNullOrEmpty()) setLocalChannel(it.data)
                } else it.data = localChannel
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 热门赛事
    fun getHotMatch(): Observable<Response<List<Match>>> {
        return getEncryptApi().getHotMatch()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getHotSearch(): Observable<Response<List<HotSearch>>> {
        return getEncryptApi().getHotSearch()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * 获取指数榜单
     */
    fun getIndex(type: Int?, id: String?): Observable<Response<List<Index>>> {
        return getEncryptApi().getIndex(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取滚球指数数据
     */
    fun getIndexData(
        type: Int?,
        id: String?,
        page: Int?
    ): Observable<Response<IndexData>> {
        return getEncryptApi().getIndexData(type, id, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getIndexDataDetail(
        type: Int?,
        id: String?,
        page: Int?,
        pageSize: Int?
    ): Observable<Response<IndexDetail>> {
        return getEncryptApi().getIndexDataDetail(type, id, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 我的钱包，积分数据
    fun getIntegralList(): Observable<Response<List<IntegralDetail>>> {
        return getEncryptApi().getIntegralList()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取情报数据
    fun getIntelligence(type: Int?, id: String?): Observable<Response<Intelligence>> {
        return getEncryptApi().getIntelligence(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLeagueList(type: Int?): Observable<Response<List<League>>> {
        return getEncryptApi().getLeagueList(type)
            .map {
                val data = it.data
                if (data != null) {
                    // Same type stamping as getAreaCompetition: each league gets the requested
                    // type, or 1 when type is null.
                    for (datum in data) datum?.type = type ?: 1
                }
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLeagueMatch(
        type: Int?,
        id: String?,
        leagueId: String?,
        stageId: String?
    ): Observable<Response<List<Match>>> {
        return getEncryptApi().getLeagueMatch(type, id, leagueId, stageId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLeagueStage(type: Int?, id: String?): Observable<Response<List<Stage>>> {
        // When exactly one stage comes back, it is expanded into one copy per round, with round
        // set to "1" through roundCount. Example: roundCount 3 gives three stages with rounds "1",
        // "2", "3". A roundCount of 0 or less yields an empty list. Two or more stages pass
        // through unchanged.
        return getEncryptApi().getLeagueStage(type, id)
            .map {
                val data = it.data
                if (data != null && data.size == 1) {
                    data.getOrNull(0)?.let { first ->
                        val list = arrayListOf<Stage>()
                        (1..first.roundCount).forEach { index ->
                            val copy = first.copy()
                            copy.round = "$index"
                            list.add(copy)
                        }
                        it.data = list
                    }
                }
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLiveInfo(
        type: Int?,
        id: String?,
        page: Int,
        name: String?
    ): Observable<Response<Match>> {
        // Delegates to encryptionLiveInfo; page and name are forwarded unchanged.
        return getEncryptApi().encryptionLiveInfo(type, id, page, name)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLiveRecordList(page: Int): Observable<Response<List<Live>>> {
        return getEncryptApi().encryptionLiveRecordList(page)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLiveSource(type: Int?, id: String?): Observable<Response<List<Live>>> {
        return getEncryptApi().getLiveSource(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getLiving(): Observable<Response<List<Live>>> {
        return getEncryptApi().getLiving()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * Returns null only when the key is missing or its string is empty. A stored "[]" parses to an
     * empty list, which callers treat differently from null.
     */
    fun getLocalChannel(): ArrayList<League>? {
        val local = SpHelper.instance().get("LOCAL_CHANNEL")
        return if (local.isNullOrEmpty()) null
        else GsonProvider.getGson().fromJson(local, object : TypeToken<ArrayList<League>>() {}.type)
    }

    /**
     * The stored string goes straight to Gson. Gson returns null for a null input, so a missing
     * key yields null rather than an empty list.
     */
    fun getLocalWatchHistory(): ArrayList<String>? {
        val s = SpHelper.instance().get("LOCAL_WATCH_HISTORY")
        return GsonProvider.getGson().fromJson(s, object : TypeToken<ArrayList<String>>() {}.type)
    }

    fun getMatch(type: Int?, id: String?): Observable<Response<Match>> {
        return getEncryptApi().getMatch(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 比赛详情
    fun getMatchDetail(type: Int?, id: String?): Observable<Response<MatchDetail>> {
        return getEncryptApi().getMatchDetail(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getMatchFormation(type: Int?, id: String?): Observable<Response<MatchFormation>> {
        return getEncryptApi().getMatchFormation(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 比赛资料
    fun getMatchInfo(type: Int?, id: String?): Observable<Response<Match>> {
        return getEncryptApi().getMatchInfo(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getMatchNew6(
        type: Int?,
        id: String?,
        a: Int,
        b: Int,
        c: Int,
        d: Int,
        date: String,
        e: Int,
        f: Int,
        checkTime: String
    ): Observable<Response<MatchList>> {
        return getEncryptApi().encryptionMatchNew6(type, id, a, b, c, d, date, e, f, checkTime)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getMatchType(): Observable<Response<List<MatchType>>> {
        return getEncryptApi().getMatchType()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getMonthMatchCount(
        type: Int?,
        year: Int,
        month: Int,
        id: String?
    ): Observable<SparseIntArray> {
        // The month is zero-padded to two digits and the year to four, e.g. month 3 becomes 03.
        return getEncryptApi()
            .getMonthMatchCount(type, String.format("%04d-%02d", year, month), id)
            .map {
                // Maps day-of-month to match count. The key is the last dash-separated part of
                // each date as an Int. For example, a date ending in -07 stores its count under 7.
                // A later entry for the same day overwrites the earlier one, and entries with a
                // null date are skipped.
                val array = SparseIntArray()
                it?.data?.forEach { count ->
                    count?.date?.split("-")
                        ?.lastOrNull()
                        ?.let { day -> array.put(day.toInt(), count.count) }
                }
                array
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getNewSchedule(
        page: Int,
        pageSize: Int,
        time: Long,
        type: Int,
        status: Int
    ): Observable<Response<List<Match>>> {
        // All five values are forwarded unchanged, including time as a Long.
        return getEncryptApi().getNewSchedule(page, pageSize, time, type, status)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * 新闻资讯
     */
    fun getNews(): Observable<Response<List<News>>> {
        return getEncryptApi().getNews()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 资讯详情接口
    fun getNewsDetail(id: String?): Observable<Response<NewsDetail>> {
        return getEncryptApi().getNewsDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewsList(page: Int): Observable<Response<News2>> {
        return getEncryptApi().getNewsList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewsList2(page: Int) {

    }

    fun getNoticeConfig(): Observable<Response<NoticeConfig>> {
        return getEncryptApi().getNoticeConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPlayerById(
        matchId: Int?,
        teamId: String?
    ): Observable<Response<List<Team>>> {
        return getEncryptApi().getPlayerById(matchId, teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 球员资料
    fun getPlayerInfo(type: Int?, id: String?): Observable<Response<PlayerInfo>> {
        return getEncryptApi().getPlayerInfo(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPlayerSkill(
        type: Int?,
        playerId: String?,
        matchId: String?
    ): Observable<Response<List<Skill>>> {
        // A type of 2 reads skills from the basketball stat endpoint, matching players by
        // playerId. Any other type, including null, uses the football endpoint and matches on the
        // nested player.id. In both branches, matchId is sent as the second stat argument. When no
        // player matches, copy.data stays as copy() produced it.
        return if (type == 2) {
            // Here type is known to be 2, so the same value getBasketballStat sends is passed
            // explicitly.
            getEncryptApi().getBasketballStat(type, matchId)
                .map { response ->
                    val copy: Response<List<Skill>> = response.copy()
                    val data = response.data
                    if (data != null) {
                        val playerStats = data.playerStats
                        if (playerStats != null) {
                            playerStats.firstOrNull {
                                it.playerId == playerId
                            }?.let {
                                copy.data = it.skills
                            }
                        }
                    }
                    copy
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // type is passed through as is, so a null type reaches the football endpoint as null.
            getEncryptApi().getFootballStat(type, matchId)
                .map { response ->
                    val copy: Response<List<Skill>> = response.copy()
                    val data = response.data
                    val playerStats = data?.playersStats
                    if (playerStats != null) {
                        playerStats.firstOrNull {
                            it.player?.id == playerId
                        }?.let {
                            copy.data = it.skills
                        }
                    }
                    copy
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getQRCode(content: String?): Observable<Response<Map<String, String>>> {
        return getEncryptApi().getQRCode(content)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * The no-argument overload calls getTypeRecommend and yields Recommend items. The typed
     * overload below uses a different endpoint and yields Live items.
     */
    fun getRecommend(): Observable<Response<List<Recommend>>> {
        return getEncryptApi().getTypeRecommend()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecommend(type: Int?): Observable<Response<List<Live>>> {
        return getEncryptApi().getRecommend(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecommendAnchor(): Observable<Response<List<Anchor>>> {
        return getEncryptApi().getRecommendAnchor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRoomId(
        hostId: String?,
        type: Int
    ): Observable<Response<Int>> {
        // Delegates to encryptionJumpToRoom with type first; the response data is the room id as
        // an Int.
        return getEncryptApi().encryptionJumpToRoom(type, hostId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getRoomInfo(roomId: String?): Observable<Response<RoomInfo>> {
        return getEncryptApi().getRoomInfo(roomId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getSchedule(type: Int?): Observable<Response<List<Match>>> {
        return getEncryptApi().getSchedule(type)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * Overload that adds a time filter, forwarded as a nullable Long.
     */
    fun getSchedule(type: Int?, time: Long?): Observable<Response<List<Match>>> {
        return getEncryptApi().getSchedule(type, time)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getSearchData(keyword: String?): Observable<Response<HomeSearchResult>> {
        return getEncryptApi().getSearchData(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSearchShow(): Observable<Response<List<HomeSearch>>> {
        return getEncryptApi().getSearchShow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getServerConfig(
        site: String?,
        type: Int
    ): Observable<Response<ServerConfig>> {
        return getEncryptApi().getServerConfig(site, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getShareConfig(): Observable<Response<ShareConfig>> {
        return getEncryptApi().getShareConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getShareInfo(): Observable<Response<ShareInfo>> {
        return getEncryptApi().getShareInfo()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取短信验证码
    fun getSmsCode(phone: String?): Observable<Response<Any>> {
        return getEncryptApi().getSmsCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 我的钱包，系统消息数据
    fun getSystemMessage(): Observable<Response<List<SystemMessage>>> {
        return getEncryptApi().getSystemMessage()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取任务数据
    fun getTask(): Observable<Response<List<Task>>> {
        return getEncryptApi().getTask()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getTeamById(
        matchId: Int?,
        teamId: String?
    ): Observable<Response<List<Team>>> {
        return getEncryptApi().getTeamById(matchId, teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeamInfo(type: Int?, id: String?): Observable<Response<TeamInfo>> {
        return getEncryptApi().getTeamInfo(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeamMatch(
        type: Int?,
        id: String?,
        page: Int
    ): Observable<Response<List<Match>>> {
        return getEncryptApi().getTeamMatch(type, id, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeamPlayers(type: Int?, id: String?): Observable<Response<TeamMember>> {
        // Reorders the team's players in place. Each player first gets the requested type, then
        // players with a null or empty name are dropped. The rest are grouped by position, and
        // groups are emitted in a fixed order for types 1 and 2. Remaining groups follow in
        // HashMap iteration order, which is unspecified. A null player list becomes an empty list.
        return getEncryptApi().getTeamPlayers(type, id)
            .map {
                it?.data?.apply {
                    val result = hashMapOf<String?, ArrayList<TeamMember.Player>>()
                    // onEach runs before filter, so players dropped for lacking a name still get
                    // type assigned on the original objects.
                    player
                        ?.onEach { player -> player.type = type }
                        ?.filter { player -> player.name.isNullOrEmpty().not() }
                        ?.forEach { p ->
                            val list = result[p.position]
                                ?: arrayListOf<TeamMember.Player>().apply {
                                    // The first player seen at a position creates that group's
                                    // list and registers it. A null position forms its own group.
                                    result[p.position] = this
                                }
                            list.add(p)
                        }
                    val list = arrayListOf<TeamMember.Player>()
                    when (type) {
                        1 -> {
                            // remove takes each group out of the map, so the later loop over
                            // result.values adds only positions not already placed. Example for
                            // type 1 with positions G, F, X, M: F, then M, then G, then X.
                            result.remove("F")?.let { list.addAll(it) }
                            result.remove("M")?.let { list.addAll(it) }
                            result.remove("D")?.let { list.addAll(it) }
                            result.remove("G")?.let { list.addAll(it) }
                            for (e in result.values) {
                                list.addAll(e)
                            }
                        }
                        2 -> {
                            result.remove("F")?.let { list.addAll(it) }
                            result.remove("SF")?.let { list.addAll(it) }
                            result.remove("PF")?.let { list.addAll(it) }
                            result.remove("C")?.let { list.addAll(it) }
                            result.remove("G")?.let { list.addAll(it) }
                            result.remove("SG")?.let { list.addAll(it) }
                            result.remove("PG")?.let { list.addAll(it) }
                            for (e in result.values) {
                                list.addAll(e)
                            }
                        }
                        else -> {
                            for (e in result.values) {
                                list.addAll(e)
                            }
                        }
                    }
                    // Replaces the data's player list with the reordered one. The same Response
                    // object is then emitted.
                    player = list
                }
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getTodayHotMatch(): Observable<Response<List<Match>>> {
        return getEncryptApi().getTodayHotMatch()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun getUserInfo(): Observable<Response<UserInfo>> {
        return getEncryptApi().getUserInfo("${User.id}", User.token)
            .map {
                // Stores the returned info in User on the IO thread before the response is
                // delivered. A null data value is passed through to setUserInfo as well.
                User.setUserInfo(it?.data)
                it
            }
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取 UserSig
    fun getUserSig(): Observable<Response<String>> {
        // Requests the signature for the stored user id only; the token is not sent.
        return getEncryptApi().getUserSig("${User.id}")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVersionApp(
        version: String,
        channel: String?,
        type: Int
    ): Observable<Response<CheckUpdate>> {
        return getEncryptApi().getVersionApp(version, channel, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getWatchHistory(): Observable<Response<List<Live>>> {
        // Wrapping the work in just("").flatMap postpones reading the stored history, and the
        // getEncryptApi call, until subscription. Both run on the IO thread and see the values
        // current at that moment.
        return Observable.just("")
            .flatMap {
                val history = SpHelper.instance().get("LOCAL_WATCH_HISTORY")
                // The stored string is sent as is, without being parsed into a list first.
                getEncryptApi().getWatchHistory(history)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun heartBeat(type: Int, id: String?): Observable<Response<Boolean>> {
        return getEncryptApi().heartBeat(type, id)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun heartLogCustomer(): Observable<Response<Boolean>> {
        return getEncryptApi().encryptionHeartLogCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a fixed 2 together with User's checkType and uid, not the token.
     */
    fun hostRankingList(): Observable<Response<List<IMAnchor>>> {
        return getEncryptApi()
            .hostRankingList(2, User.checkType, User.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 主播点赞
    fun hostZan(
        hostId: String?,
        roomId: String?,
        type: Int?
    ): Observable<Response<HostZan>> {
        return getEncryptApi().hostZan(hostId, roomId, type)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    /**
     * Only action and type are required. value, duration and extra default to zero when omitted.
     */
    fun logAction(
        action: String?,
        type: Int,
        value: Int = 0,
        duration: Long = 0,
        extra: Int = 0
    ): Observable<Response<Boolean>> {
        return getEncryptApi().logAction(action, type, value, duration, extra)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun logOffCustomer(): Observable<Response<Any>> {
        return getEncryptApi().logOffCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 登录
    fun login(phone: String?, code: String?, type: String?): Observable<Response<LoginInfo>> {
        return getEncryptApi().login(phone, code, type)
            .map {
                // Caches the login result in User inside map, so it is set before subscribers on
                // the main thread see the response.
                User.loginInfo = it?.data
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 用户举报
    fun report(
        type: String?,
        content: String?,
        images: List<String>?
    ): Observable<Response<Boolean>> {
        return getEncryptApi().report(
            "${User.id}",
            User.token,
            type,
            content,
            if (images == null || images.isEmpty()) "" else {
                // A null or empty image list is sent as an empty string. Otherwise the list is
                // sent as a JSON array string.
                GsonProvider.getGson().toJson(images)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun rewardTask(taskId: String?): Observable<Response<Boolean>> {
        return getEncryptApi().rewardTask(taskId = taskId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun search(keyword: String?): Observable<Response<SearchResult>> {
        return getEncryptApi().search(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchMatch(keyword: String?): Observable<Response<List<Match>>> {
        return getEncryptApi().searchMatch(keyword)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 送礼物
    fun sendGift(
        giftId: String?,
        toUserId: String?
    ): Observable<Response<Boolean>>? {
        // Unlike completeTask and watchLive, a logged-out call also triggers User.login() before
        // returning null.
        if (!User.isLogin()) {
            User.login()
            return null
        }
        return getEncryptApi()
            .sendGift("${User.id}", User.token, giftId, toUserId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun setLocalChannel(list: List<League>?) {
        // Null or empty is saved as "[]". getLocalChannel reads that back as an empty list, not
        // null. getHomeTabs then replaces the server tabs with an empty list, and getAllChannel
        // puts every channel in other.
        if (list == null || list.isEmpty()) {
            SpHelper.instance().put("LOCAL_CHANNEL", "[]")
            return
        }
        SpHelper.instance().put("LOCAL_CHANNEL", GsonProvider.getGson().toJson(list))
    }

    fun setPassword(
        phone: String?,
        password: String?,
        code: String?,
        token: String?
    ): Observable<Response<Any>> {
        // All four values, including the caller-supplied token, are forwarded unchanged.
        return getEncryptApi().setPassword(phone, password, code, token)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun setUserJGPushId(
        userId: String?,
        type: Int,
        pushId: String?
    ): Observable<Response<Boolean>> {
        return getEncryptApi().setUserJGPushId(userId, type, pushId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 获取关注的主播
    fun starAnchor(): Observable<Response<List<Live>>> {
        return getEncryptApi().starAnchor("${User.id}", User.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 关注多个主播
    fun starAnchor(list: List<String>?): Observable<Response<Boolean>>? {
        // The list is sent as a JSON string. Gson serializes a null list as "null".
        if (!User.isLogin()) {
            User.login()
            return null
        }
        return getEncryptApi()
            .starAnchor("${User.id}", User.token, GsonProvider.getGson().toJson(list))
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取关注的赛事
    fun starLeague(): Observable<Response<List<League>>> {
        return getEncryptApi().starLeague("${User.id}", User.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 关注多个赛事
    fun starLeague(list: List<String>?): Observable<Response<Boolean>>? {
        if (!User.isLogin()) {
            User.login()
            return null
        }
        return getEncryptApi()
            .starLeague("${User.id}", User.token, GsonProvider.getGson().toJson(list))
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 获取关注的赛事
    fun starMatch(type: Int?): Observable<Response<List<Match>>> {
        return getEncryptApi().starMatch("${User.id}", User.token, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 关注多个赛事
    fun starMatch(list: List<String>?): Observable<Response<Boolean>>? {
        if (!User.isLogin()) {
            User.login()
            return null
        }
        // Same pattern as the anchor and league variants: a login check, then the id list as a
        // JSON string.
        return getEncryptApi().starMatch("${User.id}", User.token, GsonProvider.getGson().toJson(list))
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 取消关注主播
    fun unStarAnchor(anchorId: String?): Observable<Response<Boolean>>? {
        if (!User.isLogin()) {
            User.login()
            return null
        }
        // Sends a fixed 1 as the last argument, along with the stored id and token.
        return getEncryptApi().unStarAnchor("${User.id}", User.token, anchorId, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 取消关注赛事
    fun unStarMatch(type: Int?, id: String?): Observable<Response<Boolean>>? {
        if (!User.isLogin()) {
            User.login()
            return null
        }
        // The match key is built as id_type. For example, id "88" with type 1 sends "88_1", and a
        // null id produces "null_1".
        return getEncryptApi().unStarMatch("${User.id}", User.token, "${id}_${type}", 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 上传多张图片到服务器
    fun uploadImage(images: List<String>): Observable<List<Response<String>>> {
        // Compresses each path with ImageCompressor and uploads the first compressed file as a
        // request body with no media type. toList emits one list of all responses after every
        // upload completes. Because flatMap merges, the list follows completion order, not input
        // order.
        return Observable
            .from(images)
            .flatMap { image: String ->
                val file = ImageCompressor.with(Utils.getApp())
                    .load(image)
                    .get()
                    .firstOrNull()
                file?.let {
                    getEncryptApi().uploadImage(
                        RequestBody.create(
                            null,
                            file
                        )
                    )
                }
            }
            .toList()
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    fun uploadPortrait(file: File?): Observable<Response<Boolean>>? {
        // Single-file version of uploadImage: compresses the portrait and uploads the first result
        // with the stored user id and token. Compression happens at subscription, on the IO
        // thread.
        return Observable.just(file)
            .flatMap { f: File? ->
                val firstOrNull = ImageCompressor.with(Utils.getApp())
                    .load(f)
                    .get()
                    .firstOrNull()
                firstOrNull?.let {
                    getEncryptApi().uploadPortrait(
                        "${User.id}",
                        User.token,
                        RequestBody.create(null, firstOrNull)
                    )
                }
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun userLookOrSend(type: Int?): Observable<Response<LookOrSend>> {
        return getEncryptApi().userLookOrSend(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun userSignStatus(): Observable<Response<UserSignStatus>> {
        return getEncryptApi().userSignStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun verify(
        name: String?,
        idCard: String?,
        cardNo: String?
    ): Observable<Response<Boolean>> {
        // The phone number is taken from User's stored info rather than from the caller. It is
        // null when no user info has been loaded.
        return getEncryptApi()
            .verify("${User.id}", User.token, name, idCard, User.getUserInfo()?.phone, cardNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun verifySmsCode(
        phone: String?,
        code: String?
    ): Observable<Response<LoginInfo>> {
        return getEncryptApi().verifySmsCode(phone, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun watchLive(
        roomId: String?,
        matchId: String?
    ): Observable<Response<Boolean>>? {
        // Returns null, without prompting a login, when the user is not logged in.
        if (!User.isLogin()) return null
        return getEncryptApi().watchLive("${User.id}", User.token, roomId, matchId)
            .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去更新UI
    }

    // 钱包提现
    fun withdraw(
        amount: String?,
        account: String?,
        code: String?
    ): Observable<Response<Boolean>> {
        // amount is sent as a String exactly as given; no parsing or checking happens here.
        return getEncryptApi().withdraw(amount, account, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
