/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes for login, live rooms,
 * schedules, match statistics, news, follows, tasks, points and the ball-circle feed. Retrofit
 * builds the implementation, so each method only maps its arguments onto a path and a query
 * string. Retrofit leaves out any @Query argument that is null, and the two POST calls carry a
 * RequestBody. Many parameters default to User.id, User.token, "android" or
 * AppGlobals.getVersionName(). Kotlin evaluates those defaults at each call, so they reflect User
 * as it stands when the method runs. Every method returns an RxJava 1 Observable, which sends
 * nothing until it is subscribed.
 */
package com.velvera.live.api

import app.core.AppGlobals
import com.solrenor.lib.http.Response
import com.velvera.base.util.Config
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
import com.velvera.live.entity.Charge
import com.velvera.live.entity.CheckUpdate
import com.velvera.live.entity.Competition
import com.velvera.live.entity.Country
import com.velvera.live.entity.DayMatchCount
import com.velvera.live.entity.ExchangeDetail
import com.velvera.live.entity.FootballPlayerWrapper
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
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * 加密接口
 */
interface EncryptApi {

    /**
     * Asks the server to send a code to phone. The body is typed Response<Any>, so callers can
     * check the outcome but cannot read typed data from it. verifySmsCode and login take a code
     * together with a phone, and those calls return LoginInfo. A null phone is dropped by
     * Retrofit, which gives a bare /app/encryptionSendCode request. The path starts with a slash,
     * so it resolves against the host root of the base URL rather than under any path segment the
     * base URL carries.
     */
    @GET("/app/encryptionSendCode")
    fun getSmsCode(@Query("phone") phone: String?): Observable<Response<Any>>

    //验证短信
    @GET("/app/encryptionPhoneCode")
    fun verifySmsCode(
        @Query("phone") phone: String?,
        @Query("code") code: String?
    ): Observable<Response<LoginInfo>>

    /**极光一键登陆
     * phone 极光token
     * fastkey 固定手机号
     *
     */

    @GET("/app/encryptionCustomerLoginFree")
    fun encryptionCustomerLoginFree(
        @Query("phone") phone: String?,
        @Query("uid") uid: Long?,
        @Query("fastkey") fastkey: String?,
        @Query("client") client: String? = "android",
        @Query("now_version") dice_version: String? = AppGlobals.getVersionName()
    ): Observable<Response<LoginInfo>>

    /**
     * 登陆游客
     */
    @GET("/app/encryptionTouristsFree")
    fun encryptionTouristsFree(
        @Query("phone_code") device_id: String?,
        @Query(value = "url") wx: String?,
        @Query(value = "uid") user_id: Long?,
        @Query("client") client: String? = "android",
        @Query("now_version") dice_version: String? = AppGlobals.getVersionName()
    ): Observable<Response<LoginInfo>>

    /**
     * phone, code and password are all nullable, and Retrofit leaves out whichever one is null.
     * For example, login("p", null, "pw") sends ?phone=p&password=pw&client=android&now_version=
     * followed by the current version name. The Kotlin parameter dice_version goes out as
     * now_version. Its default is read from AppGlobals.getVersionName() on every call, so passing
     * null explicitly removes the parameter instead of sending the version. The same client and
     * now_version pair is appended by both free-login calls above.
     */
    @GET("/app/encryptionCustomerLogin")
    fun login(
        @Query("phone") phone: String?,
        @Query("code") code: String?,
        @Query("password") password: String?,
        @Query("client") client: String? = "android",
        @Query("now_version") dice_version: String? = AppGlobals.getVersionName()
    ): Observable<Response<LoginInfo>>

    /**
     * An empty string is not null, so Retrofit still sends it as a parameter with no value.
     * Calling getVersionApp() with no arguments therefore requests
     * ?version=&check_id=&check_type=2&type=android. checkType is a non-null Int, so check_type is
     * always present. getServerConfig and setUserJGPushId use the same empty check_id and
     * check_type 2 defaults, so callers that omit them send an identical pair everywhere. The
     * result is a single CheckUpdate.
     */
    @GET("/app/encryptionVersionApp")
    fun getVersionApp(
        @Query("version") version: String? = "",
        @Query("check_id") checkId: String? = "",
        @Query("check_type") checkType: Int = 2,
        @Query("type") type: String? = "android"
    ): Observable<Response<CheckUpdate>>

    /**
     * Takes no parameters, so every caller gets the same list whatever the room or user. sendGift
     * further down sends gift_id, room_id, customer_id and token as separate strings. None of
     * those has a default, so the caller must pass the user id and token explicitly. That differs
     * from the task, bill and record calls, which fall back to User.id and User.token when the
     * caller leaves them out.
     */
    @GET("/app/encryptionGiftList")
    fun getGift(): Observable<Response<List<Gift>>>

    /**
     * 直播源列表
     */
    @GET("/app/encryptionHostMatch")
    fun getLiveSource(
        @Query("type_id") typeId: Int?,
        @Query("id") id: String?
    ): Observable<Response<List<Live>>>

    /**
     * 直播推荐
     * @param com_id is_has_video
     */
    @GET("/app/encryptionTypeHostRecomm")
    fun getRecommend(
        @Query("type") id: Int?,
        @Query("is_has_video") com_id: String? = "0"

    ): Observable<Response<List<Live>>>

    /** 直播推荐
     *
     */
    @GET("/app/encryptionTypeHostRecommNew")
    fun encryptionTypeHostRecommNew(
        @Query("type") id: Int = 1
    ): Observable<Response<RecommHost>>

    /**
     * This path has no leading slash, unlike most endpoints here, so Retrofit resolves it relative
     * to the base URL's path. The two forms produce the same URL only when the base URL ends at
     * the host. Only page may be null, and limit defaults to 20. So
     * encryptionTypeHostRecommHotPlay(2) requests ?page=2&limit=20, and
     * encryptionTypeHostRecommHotPlay(null) sends only limit=20. getRecommend and getTypeRecommend
     * share one path, but getTypeRecommend omits type and decodes List<Recommend> rather than
     * List<Live>.
     */
    @GET("app/encryptionTypeHostRecommHotPlay")
    fun encryptionTypeHostRecommHotPlay(
        @Query("page") pageNumber: Int?,
        @Query("limit") pageSize: Int = 20
    ): Observable<Response<Recommend>>


    /** 直播推荐
     *
     */
    @GET("/app/encryptionTypeHostRecomm")
    fun getTypeRecommend(
        @Query("is_has_video") com_id: String? = "0"
    ): Observable<Response<List<Recommend>>>

    /**
     * A null searchTitle drops search_title from the query entirely. Three search calls exist, and
     * they differ in both the wire parameter name and the result type. This one sends search_title
     * and returns one SearchResult. searchMatch sends title and returns List<Match>. getSearchData
     * sends content and returns HomeSearchResult. Switching a caller from one to another means
     * changing both the argument it fills and the type it unpacks, and the compiler only catches
     * the second.
     */
    @GET("/app/encryptionHostSearch")
    fun search(
        @Query("search_title") searchTitle: String?
    ): Observable<Response<SearchResult>>

    /**
     * 热门搜索
     */
    @GET("/app/encryptionHotSearch")
    fun getHotSearch(): Observable<Response<List<HotSearch>>>

    /**
     * 搜索 比赛
     */
    @GET("/app/encryptionSearchMatch")
    fun searchMatch(
        @Query("title") title: String?
    ): Observable<Response<List<Match>>>

    /**
     * getTodayHotMatch and getHotMatch below both take no arguments and both return List<Match>,
     * but they call different paths. Swapping one for the other compiles cleanly and silently
     * changes which server list is fetched. Neither sends a type_id. They therefore cannot narrow
     * the result the way getSchedule does.
     */
    @GET("/app/encryptionNowGetHotMatch")
    fun getTodayHotMatch(): Observable<Response<List<Match>>>

    /**直播
     */
    @GET("/app/encryptionRecommLive")
    fun getHomeRecommendLive(
        @Query("com_id") id: String?,
        @Query("type_id") typeId: Int?
    ): Observable<Response<List<Live>>>

    /**直播 tab
     */
    @GET("/app/encryptionRecommType")
    fun getHomeTabs(): Observable<Response<List<League>>>

    /**直播推荐主播
     */
    @GET("/app/encryptionHostRecomm")
    fun getRecommendAnchor(): Observable<Response<List<Anchor>>>

    /**热门赛事
     */
    @GET("/app/encryptionRecommMatch")
    fun getHotMatch(): Observable<Response<List<Match>>>

    /**观看历史
     */
    @GET("/app/encryptionHostRoom")
    fun getWatchHistory(
        @Query("room_id") id: String?
    ): Observable<Response<List<Live>>>

    /**赛程
     *
     * @param time 时间戳
     *
     */
    @GET("/app/encryptionMatch")
    fun getSchedule(
        @Query("type_id") typeId: Int?,
        @Query("time") time: Long?
    ): Observable<Response<List<Match>>>

    /**
     * An overload of getSchedule that has no time parameter. Retrofit omits null query values, so
     * the two-argument overload called as getSchedule(1, null) and this one called as
     * getSchedule(1) produce the same request, ?type_id=1. Kotlin picks the overload by argument
     * count, so any one-argument call lands here. The type_id values 1 and 2 appear as the
     * defaults of the football and basketball score-ranking calls further down. Neither
     * getSchedule overload sends page or limit. getNewSchedule and encryptionMatchNew6/7 add that
     * paging.
     */
    @GET("/app/encryptionMatch")
    fun getSchedule(
        @Query("type_id") typeId: Int?
    ): Observable<Response<List<Match>>>


    /**(全部,视频)赛程
     *
     * @param day_type -1: 所有, 0:昨天，1:今天，2: 明天, 3:后天, 4:往后
     * @param check_time 最后一条赛程的时间戳
     */
    @GET("/app/encryptionMatchNew")
    fun getNewSchedule(
        @Query("type_id") typeId: Int?,
        @Query("day_type") dayType: Int?,
        @Query("check_time") checkTime: Long?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<Response<List<Match>>>

    /**(全部,赛果,赛程)赛程version7
     *
     * @param dayType -1: 所有, 0:昨天，1:今天，2: 明天, 3:后天, 4:往后
     * @param navType 导航类型 1 全部 2 赛果 3 赛程
     * @param date  日期
     * @param otherType 其他类型
     * @param page 页码
     * @param limit 行数
     */
    @GET("/app/encryptionMatchNew7")
    fun encryptionMatchNew7(
        @Query("check_type") check_type: Int?,
        @Query("check_id") checkId: String?,
        @Query("nav_type") navType: Int?,
        @Query("other_type") otherType: Int?,
        @Query("day_type") dayType: Int?,
        @Query("date") date: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("check_class") checkClass: Int?
    ): Observable<Response<MatchList>>

    /**(全部,赛果,赛程)赛程version6
     *
     * @param check_time 最后一条赛程的时间戳
     *
     */
    @GET("/app/encryptionMatchNew6")
    fun encryptionMatchNew6(
        @Query("check_type") check_type: Int?,
        @Query("check_id") checkId: String?,
        @Query("nav_type") navType: Int,
        @Query("competition_id") competitionId: Int,
        @Query("match_type") matchType: Int,
        @Query("page") page: Int,
        @Query("date") date: String?,
        @Query("day_type") dayType: Int,
        @Query("limit") limit: Int,
        @Query("check_time") checkTime: String?
    ): Observable<Response<MatchList>>

    /**赛事直播源
     */
    @GET("/app/encryptionMatchCheckHost")
    fun encryptionJumpToRoom(
        @Query("match_type") matchType: Int,
        @Query("match_id") matchId: String?
    ): Observable<Response<Int>>

    /**赛程日历数据
     *
     * @param date 时间戳
     * @param is_all "1" 所有 "0"其他
     *
     */
    @GET("/app/encryptionCountMatchEnd")
    fun getMonthMatchCount(
        @Query("type_id") typeId: Int?,
        @Query("date") date: String?,
        @Query("is_all") isAll: String?
    ): Observable<Response<List<DayMatchCount>>>

    /**一级联赛
     *
     */
    @GET("/app/encryptionOneCom")
    fun getCompetition1(@Query("type_id") typeId: Int?): Observable<Response<List<Competition>>>

    /**
     *启动分享
     */
    @GET("/app/encryptionShare")
    fun getShareInfo(): Observable<Response<ShareInfo>>

    /**
     *获取系统消息
     */
    @GET("/app/encryptionSystemMessage")
    fun getSystemMessage(): Observable<Response<List<SystemMessage>>>

    /**
     * The Kotlin parameter is named dayType, but whatever value is passed goes out as
     * is_home_page, which defaults to 0. So encryptionLiveRecordList() requests ?is_home_page=0.
     * The parameter is a non-null Int, so is_home_page is present on every request. The declared
     * return type continues on the next line and decodes a list of Live.
     */
    @GET("/app/encryptionLiveRecordList")
    fun encryptionLiveRecordList(@Query("is_home_page") dayType: Int = 0):
            Observable<Response<List<Live>>>

    /**
     * This path is relative, like the hot-play and follow calls, so it resolves under the base
     * URL's path rather than the host root. The call takes no parameters and returns a single
     * NoticeConfig object, not a list. getShareConfig, getServerConfig and getShareInfo are
     * separate configuration fetches, each with its own type. Reading a notice setting therefore
     * requires this call specifically.
     */
    @GET("app/noticeConfig")
    fun getNoticeConfig(): Observable<Response<NoticeConfig>>

    /**
     * Fetches a flat List<News> with no paging. getNewsList just below pages with pageNum and
     * pageSize, which defaults to 20, and always tags the request with client_channel defaulting
     * to "bro-news". It returns a News2 wrapper instead of a list. The ball-circle getBallList
     * pages with page and limit instead. getNewsDetail takes its id as a String, while
     * ballNewsDetail takes an Int defaulting to 0, so ids from the two feeds do not fit each
     * other's parameter types.
     */
    @GET("/app/encryptionTxtShuff")
    fun getNews(): Observable<Response<List<News>>>

    /**新闻
     *
     */
    @GET("/app/encryptionNewsData")
    fun getNewsList(
        @Query("pageNum") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("client_channel") client_channel: String? = "bro-news"
    ): Observable<Response<News2>>

    /**新闻详情
     *
     */
    @GET("/app/encryptionNewsContent")
    fun getNewsDetail(
        @Query("id") id: String?
    ): Observable<Response<NewsDetail>>

    /**积分加入群聊
     * groupId: 群聊的id
     *
     */
    @GET("/app/encryptionInGroup")
    fun enterRoom(
        @Query("nickname") nickName: String?,
        @Query("groupId") groupId: String?
    ): Observable<Response<Boolean>>

    /**赛事操作记录
     *
     * action_id 0：赛事详情 1：聊天室 2：统计 3：主播
     */
    @GET("/api/logAction")
    fun logAction(
        @Query("check_id") checkId: String?,
        @Query("check_type") checkType: Int,
        @Query("anchor_id") anchorId: Int,
        @Query("room_key") roomKey: Long,
        @Query("action_id") action_id: Int
    ): Observable<Response<Boolean>>

    /**直播间详情
     *
     */
    @GET("/app/encryptionHostInfo")
    fun getRoomInfo(
        @Query("room_id") id: String?
    ): Observable<Response<RoomInfo>>

    /**主播点赞是否可以点赞
     *
     */
    @GET("/app/checkHostZanInfo")
    fun checkHostZanInfo(@Query("free_fid") free_fid: String?, @Query("groupId") groupId: String?):
            Observable<Response<HostZanInfo>>

    /**主播点赞
     *
     */
    @GET("/app/hostZan")
    fun hostZan(@Query("free_fid") free_fid: String?,
                @Query("groupId") groupId: String?,
                @Query("type") type: Int?):
            Observable<Response<HostZan>>

    /**主播排行
     *
     */
    @GET("/app/encryptionHostPaiHang")
    fun getAnchorRanking(): Observable<Response<List<Anchor>>>

    /**组IM主播排行
     type：2：收礼主播 1：当前在线 3：点赞主播
     check_type: 2一级界面1足球跳转 2赛事分析
     check_id： 一级界面 0： 公共点赞 赛事点赞 赛事id
     */
    @GET("/app/hostRankingList")
    fun hostRankingList(
        @Query("type") type: Int?,
        @Query("check_type") check_type: Int,
        @Query("check_id") check_id: String?
    ): Observable<Response<List<IMAnchor>>>

    /**直播间赠送礼物
     * @param roomId 直播间id
     */
    @GET("/app/encryptionGivingGift")
    fun sendGift(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("gift_id") giftId: String?,
        @Query("room_id") roomId: String?
    ): Observable<Response<Boolean>>

    /**
     * 举报直播间
     */
    @GET("/app/encryptionRoomReport")
    fun report(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("room_id") roomId: String?,
        @Query("content") content: String?,
        @Query("image") image: String?
    ): Observable<Response<Boolean>>

    /**用户进入直播
     * @param customerId 用户id
     * @param token 密钥
     */
    @GET("/app/encryptionCustomerInLive")
    fun watchLive(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("user_id") userId: String?,
        @Query("type") type: String?
    ): Observable<Response<Boolean>>

    /**
     * 全部频道
     */
    @GET("/app/encryptionAllChannle")
    fun getAllChannel(): Observable<Response<List<League>>>

    /**
     * 全部联赛
     */
    @GET("/app/encryptionCompetition")
    fun getAllLeague(): Observable<Response<List<League>>>

    /**
     * 添加关注赛事
     * @param userId 用户ID
     * @param token 密钥
     * @param eventId 赛事id
     */
    @GET("/app/encryptionFocusEvent")
    fun starMatch(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?,
        @Query("event_id") eventId: String?
    ): Observable<Response<Boolean>>

    /**
     * The user is identified by check_type and check_id here, and the result is decoded as Msg.
     * starMatch and unStarMatch instead call /app/encryptionFocusEvent with customer_id and token
     * and decode Boolean. All five arguments are nullable, and any that are null disappear from
     * the query. For example, encryptionFollowMatch(2, "x", null, 1, 3) requests
     * ?check_type=2&check_id=x&match_type=1&status=3 with no match_id at all. The path is
     * relative, so it resolves under the base URL's path.
     */
    @GET("app/encryptionFollowMatch")
    /**赛事顶动作
     * 1 关注 2取消关注 3 赛事关注列表
     */
    fun encryptionFollowMatch(
        @Query("check_type") checkType: Int?,
        @Query("check_id") checkId: String?,
        @Query("match_id") matchId: String?,
        @Query("match_type") matchType: Int?,
        @Query("status") status: Int?
    ): Observable<Response<Msg>>

    /**
     * The host counterpart of encryptionFollowMatch. It also identifies the user by check_type and
     * check_id, decodes Msg, and uses a relative path. The older starAnchor and unStarAnchor calls
     * use /app/encryptionFocusHost keyed by customer_id and token, and unStarAnchor differs from
     * starAnchor only by adding del. The two-argument starAnchor overload, which has no host_id,
     * calls /app/encryptionShowFocusHost and decodes followed hosts as Live items. Because these
     * overloads share a name, the number of arguments alone decides which endpoint a starAnchor
     * call reaches.
     */
    @GET("app/encryptionFollowHost")
    /**主播关注动作
     * 0 取消 1 关注
     */
    fun encryptionFollowHost(
        @Query("check_type") checkType: Int?,
        @Query("check_id") checkId: String?,
        @Query("host_id") hostId: String?,
        @Query("status") status: Int?
    ): Observable<Response<Msg>>


    /**
     * 添加关注联赛
     * @param userId 用户ID
     * @param token 密钥
     * @param leagueId 联赛id
     */
    @GET("/app/encryptionFocusLeague")
    fun starLeague(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?,
        @Query("league_id") leagueId: String?
    ): Observable<Response<Boolean>>

    /**
     * 取消收藏赛事
     * @param userId 用户ID
     * @param token 密钥
     * @param eventId 赛事id
     * @param del 1 全部 0不删除
     */
    @GET("/app/encryptionFocusEvent")
    fun unStarMatch(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?,
        @Query("event_id") eventId: String?,
        @Query("del") del: Int?
    ): Observable<Response<Boolean>>

    /**
     * 收藏赛事列表
     * @param typeId 类型 不传则获取 所有赛事
     */
    @GET("/app/encryptionShowFocusEvent")
    fun starMatch(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?,
        @Query("type_id") typeId: Int?
    ): Observable<Response<List<Match>>>

    /**
     * 收藏联赛列表
     */
    @GET("/app/encryptionShowFocusLeague")
    fun starLeague(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?
    ): Observable<Response<List<League>>>

    /**
     * 添加关注主播
     * @param userId 用户ID
     * @param token 密钥
     * @param hostId 主播id
     */
    @GET("/app/encryptionFocusHost")
    fun starAnchor(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?,
        @Query("host_id") hostId: String?
    ): Observable<Response<Boolean>>

    /**取消关注主播
     * @param hostId 主播id
     */
    @GET("/app/encryptionFocusHost")
    fun unStarAnchor(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?,
        @Query("host_id") hostId: String?,
        @Query("del") del: Int?
    ): Observable<Response<Boolean>>

    /**
     * 关注主播列表
     */
    @GET("/app/encryptionShowFocusHost")
    fun starAnchor(
        @Query("customer_id") userId: String?,
        @Query("token") token: String?
    ): Observable<Response<List<Live>>>

    /**
     * 任务列表
     */
    @GET("/app/encryptionTask")
    fun getTask(
        @Query("customer_id") customer_id: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<List<Task>>>

    /**
     * 领取任务奖励
     */
    @GET("/app/encryptionReceiveTask")
    fun rewardTask(
        @Query("customer_id") customer_id: String? = User.id.toString(),
        @Query("token") token: String? = User.token,
        @Query("task_id") taskId: String?
    ): Observable<Response<Boolean>>

    /**
     * 完成任务
     */
    @GET("/app/encryptionTaskEnd")
    fun completeTask(
        @Query("customer_id") customer_id: String? = User.id.toString(),
        @Query("token") token: String? = User.token,
        @Query("task_id") taskId: String?
    ): Observable<Response<Boolean>>

    /**
     * 禁播敏感词
     */
    @GET("/app/encryptionMsgShield")
    fun getBannedWords(): Observable<Response<List<String>>>

    /**
     * 获取配置
     */
    @GET("/app/encryptionConfig")
    fun getShareConfig(): Observable<Response<ShareConfig>>

    /**
     * 启动界面
     */
    @GET("/app/encryptionServerConfig")
    fun getServerConfig(@Query("check_id") checkId: String? = "",
                        @Query("check_type") checkType: Int = 2):
            Observable<Response<ServerConfig>>

    /**
     * 轮播
     */
    @GET("/app/encryptionBanner")
    fun getBanner(): Observable<Response<List<Banner>>>

    /**
     * 首页选项类型
     */
    @GET("app/encryptionHomeOptionType")
    fun encryptionHomeOptionType(): Observable<Response<List<HomeOption>>>

    /**
     * 搜索展示
     */
    @GET("/app/encryptionSearchShow")
    fun getSearchShow(): Observable<Response<List<HomeSearch>>>

    /**
     * 搜索主页
     */
    @GET("/app/encryptionHomeSearchData")
    fun getSearchData(@Query("content") content: String?): Observable<Response<HomeSearchResult>>

    /**
     * 充值列表
     */
    @GET("/app/encryptionTopUpList")
    fun getChargeList(): Observable<Response<List<Charge>>>

    /**
     * 获取积分
     * type 1增加2减少3加、减
     */
    @GET("/app/userLookOrSend")
    fun userLookOrSend(
        @Query("type") type: Int? = 3,
        @Query("customer_id") userId: Long? = User.id,
        @Query("token") token: String? = User.token
    ): Observable<Response<LookOrSend>>

    /**
     * 用户签到状态
     */
    @GET("/app/userSignStatus")
    fun userSignStatus(
        @Query("customer_id") customerId: Long? = User.id,
        @Query("token") token: String? = User.token
    ): Observable<Response<UserSignStatus>>

    /**
     * 上传图片
     */
    @POST("/app/uploadImage")
    fun uploadImage(@Body body: RequestBody): Observable<Response<String>>

    /**设置极光推送id
     */
    @GET("/app/setUserJGPushId")
    fun setUserJGPushId(
        @Query("check_id") checkId: String? = "",
        @Query("check_type") checkType: Int = 2,
        @Query("jg_push_id") jg_push_id: String?
    ): Observable<Response<Boolean>>

    /**
     * Decodes the same Match type as getMatch and getMatchInfo, but it calls a different path with
     * different parameters. The Kotlin name eventId goes out as live_id. checkType is a non-null
     * Int, so check_type is always sent, while a null typeId or checkId is dropped. For example,
     * encryptionLiveInfo(1, "42", 2, null) requests ?type_id=1&live_id=42&check_type=2. The
     * heartBeat call that follows fills phone from Config.getString("phone", "") and phone_code
     * from Config.getDeviceId(). phone_code falls back to an empty string when getDeviceId returns
     * null, so both parameters are always sent.
     */
    @GET("/app/encryptionLiveInfo")
    fun encryptionLiveInfo(
        @Query("type_id") typeId: Int?,
        @Query("live_id") eventId: String?,
        @Query("check_type") checkType: Int,
        @Query("check_id") checkId: String?
    ): Observable<Response<Match>>

    /**
     * 心跳记录
     */
    @GET("/app/encryptionHeartLog")
    fun heartBeat(
        @Query("user_type") userType: Int,
        @Query("user_id") userId: String?,
        @Query("phone") phone: String? = Config.getString("phone", ""),
        @Query("phone_code") phoneCode: String? = Config.getDeviceId() ?: "",
        @Query("client") client: String? = "android"
    ): Observable<Response<Boolean>>

    /**
     * 数据分析
     */
    @GET("/app/encryptionAnalysis")
    fun analysis(
        @Query("type_id") typeId: Int?,
        @Query("id") id: String?
    ): Observable<String>

    /**
     * 篮球比分
     */
    @GET("/app/encryptionDetailLive")
    fun getBasketballRealtimeData(
        @Query("type_id") typeId: Int?,
        @Query("match_id") matchId: String?
    ): Observable<String>


    /**
     * 原指数
     */
    @GET("/app/encryptionGetHistory")
    fun getIndex(
        @Query("type_id") typeId: Int?,
        @Query("match_id") matchId: String?
    ): Observable<Response<List<Index>>>

    /**
     * 智能数据
     */
    @GET("/app/encryptionGetIntelligence")
    fun getIntelligence(
        @Query("type_id") typeId: Int?,
        @Query("match_id") matchId: String?
    ): Observable<Response<Intelligence>>

    /**
     * 球员
     */
    @GET("/app/encryptionBatchTeamPlayer")
    fun getPlayerById(
        @Query("type_id") typeId: Int?,
        @Query("player_id") playerId: String?
    ): Observable<Response<List<Team>>>

    /**
     * 数据分析
     */
    @GET("/app/encryptionMatchData")
    fun getIndexData(
        @Query("type_id") typeId: Int?,
        @Query("id") id: String?,
        @Query("data_type") data_type: Int?
    ): Observable<Response<IndexData>>

    /**
     * 意见反馈
     */
    @GET("/app/encryptionCustomerBack")
    fun feedback(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("content") content: String?,
        @Query("contact") contact: String?,
        @Query("class") classType: String?,
        @Query("img_list") imgList: List<String>?
    ): Observable<Response<Boolean>>

    /**
     * 更新昵称
     */
    @GET("/app/encryptionEditName")
    fun editNickname(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("username") username: String?
    ): Observable<Response<Boolean>>

    /**
     * 更新密码
     */
    @GET("/app/encryptionUpdateUserPwd")
    fun setPassword(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("password") password: String?,
        @Query("other_password") otherPassword: String?
    ): Observable<Response<Any>>

    /**
     * 上传头像
     */
    @POST("/app/encryptionUpdatePortrait")
    fun uploadPortrait(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Body file: RequestBody
    ): Observable<Response<Boolean>>

    /**
     * 注销账号
     */
    @GET("/app/logOffCustomer")
    fun logOffCustomer(
        @Query("customer_id") customerId: Long? = User.id,
        @Query("token") token: String? = User.token
    ): Observable<Response<Any>>

    /**
     * 用户签名
     */
    @GET("/app/encryptionSign")
    fun getUserSig(
        @Query("id") id: String?
    ): Observable<Response<String>>

    /**
     * 二维码
     */
    @GET("/app/encryptionQrcode")
    fun getQRCode(
        @Query("room_id") roomId: String?
    ): Observable<Response<Map<String, String>>>

    /**
     * 比赛详情
     */
    @GET("/app/encryptionMatchDetail")
    fun getMatch(
        @Query("type_id") typeId: Int?,
        @Query("jump_event_id") jumpEventId: String?
    ): Observable<Response<Match>>

    /**
     * 比赛实时详情
     */
    @GET("/app/encryptionDetailLive")
    fun getMatchDetail(
        @Query("type_id") typeId: Int?,
        @Query("match_id") matchId: String?
    ): Observable<Response<MatchDetail>>

    /**
     * 比赛类型
     */
    @GET("/app/encryptionShowOneType")
    fun getMatchType(): Observable<Response<List<MatchType>>>

    /**
     * 直播活动
     */
    @GET("app/encryptionLiveActivity")
    fun encryptionLiveActivity(): Observable<Response<List<Banner>>>

    /**
     * 比赛阵容
     */
    @GET("/app/encryptionMatchLineUp")
    fun getMatchFormation(
        @Query("type_id") typeId: Int?,
        @Query("id") id: String?
    ): Observable<Response<MatchFormation>>

    /**
     * 比赛信息
     */
    @GET("/app/encryptionMatchInfo")
    fun getMatchInfo(
        @Query("type_id") typeId: Int?,
        @Query("id") id: String?
    ): Observable<Response<Match>>

    /**
     * 指数变化详情
     */
    @GET("/app/encryptionMatchExponentChange")
    fun getIndexDataDetail(
        @Query("type_id") typeId: Int?,
        @Query("id") id: String?,
        @Query("companyid") companyId: Int?,
        @Query("etype") eType: Int?
    ): Observable<Response<IndexDetail>>

    /**
     * 实名认证
     */
    @GET("/app/encryptionRealName")
    fun verify(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("id_card") idCard: String?,
        @Query("name") name: String?,
        @Query("phone") phone: String?,
        @Query("code") code: String?
    ): Observable<Response<Boolean>>

    /**
     * 主播直播源
     */
    @GET("/app/encryptionHostLive")
    fun getLiving(): Observable<Response<List<Live>>>

    /**
     * 用户信息
     */
    @GET("/app/encryptionShowCustomer")
    fun getUserInfo(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?
    ): Observable<Response<UserInfo>>

    /**
     * 联赛赛程
     */
    @GET("/app/encryptionSeasonMatch")
    fun getLeagueMatch(
        @Query("type_id") typeId: Int?,
        @Query("com_id") competitionId: String?,
        @Query("stage_id") stageId: String?,
        @Query("round") round: String?
    ): Observable<Response<List<Match>>>

    /**
     * 联赛阶段
     */
    @GET("/app/encryptionStage")
    fun getLeagueStage(
        @Query("type_id") typeId: Int?,
        @Query("com_id") competitionId: String?
    ): Observable<Response<List<Stage>>>

    /**
     * 联赛列表
     */
    @GET("/app/encryptionLeagueList")
    fun getLeagueList(
        @Query("type_id") typeId: Int?
    ): Observable<Response<List<League>>>

    /**
     * 球员信息
     */
    @GET("/app/encryptionPlayerDetail")
    fun getPlayerInfo(
        @Query("type_id") typeId: Int?,
        @Query("play_id") id: String?
    ): Observable<Response<PlayerInfo>>

    /**
     * 球员统计
     */
    @GET("/app/encryptionPlayerStats")
    fun getFootballPlayers(
        @Query("type_id") typeId: Int?,
        @Query("match_id") id: String?
    ): Observable<Response<FootballPlayerWrapper>>

    /**
     * 赌豆记录
     */
    @GET("/app/encryptionCustomerBill")
    fun getBill(
        @Query("customer_id") userId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<List<Bill>>>

    /**
     * 提现
     */
    @GET("/app/encryptionCustomerWithdrawal")
    fun withdraw(
        @Query("id_card") idCard: String?,
        @Query("card_address") cardAddress: String?,
        @Query("account_name") accountName: String?,
        @Query("customer_id") customerId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<Boolean>>

    /**
     * 抽中商品记录
     */
    @GET("/app/getGoodsList")
    fun getGoodsList(
        @Query("customer_id") userId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<List<ShopMall>>>

    /**
     * 收益记录
     */
    @GET("/app/getIntegralList")
    fun getIntegralList(
        @Query("customer_id") userId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<List<IntegralDetail>>>

    /**
     * 兑换记录
     */
    @GET("/app/getExchangeList")
    fun getExchangeList(
        @Query("customer_id") userId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<List<ExchangeDetail>>>

    /**
     * 进入直播间记录
     */
    @GET("/app/encryptionLiveLog")
    fun enterRoom(
        @Query("user_id") userId: String?,
        @Query("type") type: Int,
        @Query("room_id") roomId: String?,
        @Query("client") client: String?
    ): Observable<Response<Any>>

    /**
     * 足球积分榜
     */
    @GET("/app/encryptionGetSeaonTableDetail")
    fun getFootballScoreRanking(
        @Query("competition_id") competitionId: String?,
        @Query("type_id") typeId: Int? = 1
    ): Observable<Response<ScoreRanking>>

    /**
     * 篮球积分榜
     */
    @GET("/app/encryptionGetSeaonTableDetail")
    fun getBasketballScoreRanking(
        @Query("competition_id") competitionId: String?,
        @Query("type_id") typeId: Int? = 2
    ): Observable<Response<BasketballScoreRanking>>

    /**
     * 球队
     */
    @GET("/app/encryptionTeam")
    fun getTeamById(
        @Query("type_id") typeId: Int?,
        @Query("team_id") teamId: String?
    ): Observable<Response<List<Team>>>

    /**
     * 球队信息
     */
    @GET("/app/encryptionTeamDetail")
    fun getTeamInfo(
        @Query("type_id") typeId: Int?,
        @Query("team_id") teamId: String?
    ): Observable<Response<TeamInfo>>

    /**
     * 球队成员
     */
    @GET("/app/encryptionTeamPlayer")
    fun getTeamPlayers(
        @Query("type_id") typeId: Int?,
        @Query("team_id") teamId: String?
    ): Observable<Response<TeamMember>>


    /**
     * 球队赛程
     */
    @GET("/app/encryptionTeamMatch")
    fun getTeamMatch(
        @Query("type_id") typeId: Int?,
        @Query("team_id") teamId: String?,
        @Query("type") type: Int
    ): Observable<Response<List<Match>>>

    /**
     * 篮球统计
     */
    @GET("/app/encryptionSeasonStatDetail")
    fun getBasketballStat(
        @Query("type_id") typeId: Int?,
        @Query("competition_id") competitionId: String?
    ): Observable<Response<BasketballStat>>

    /**
     * 足球统计
     */
    @GET("/app/encryptionSeasonStatDetail")
    fun getFootballStat(
        @Query("type_id") typeId: Int?,
        @Query("competition_id") competitionId: String?
    ): Observable<Response<FootballStat>>

    /**
     * 赛事数据分析(赔率)
     */
    @GET("/app/encryptionMatchData")
    fun getAnalysisData(
        @Query("type_id") typeId: Int?,
        @Query("id") matchId: String?,
        @Query("data_type") data_type: Int?
    ): Observable<Response<AnalysisData>>

    /**
     * 地区列表
     */
    @GET("/app/encryptionAddress")
    fun getAreaList(@Query("type_id") typeId: Int?): Observable<Response<List<Area>>>

    /**
     * 地区国家
     */
    @GET("/app/encryptionAddressCountry")
    fun getAreaCountry(
        @Query("type_id") typeId: Int?,
        @Query("category_id") areaId: String?
    ): Observable<Response<List<Country>>>

    /**
     * 地区赛事
     */
    @GET("/app/encryptionAddressComList")
    fun getAreaCompetition(
        @Query("type_id") typeId: Int?,
        @Query("category_id") areaId: String?,
        @Query("country_id") countryId: String?
    ): Observable<Response<List<League>>>

    /**
     * 主播认证信息
     */
    @GET("/app/encryptionHostRealDetail")
    fun anchorVerify(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?
    ): Observable<Response<AnchorVerifyInfo>>

    /**
     * 提交主播认证
     */
    @GET("/app/encryptionHostReal")
    fun anchorVerify(
        @Query("customer_id") customerId: String?,
        @Query("token") token: String?,
        @Query("name") name: String?,
        @Query("contact") contact: String?,
        @Query("hobby") hobby: String?,
        @Query("union") union: String?,
        @Query("content") content: String?
    ): Observable<Response<Boolean>>

    /**
     * 加群规则
     */
    @GET("/app/checkGroupRule")
    fun checkGroupRule(
        @Query("customer_id") customerId: String? = User.id.toString(),
        @Query("token") token: String? = User.token,
        @Query("type") type: Int?
    ): Observable<Response<Map<String, Int>>>

    /**心跳
     *
     */
    @GET("/app/encryptionHeartLogCustomer")
    fun encryptionHeartLogCustomer(
        @Query("customer_id") customerId: Long? = User.id,
        @Query("token") token: String? = User.token
    ):
            Observable<Response<Boolean>>

    //--------------------彩球接口----------------

    /**
     * 新闻列表
     * 查询参数 page limit customer_id token
     */
    @GET("/app/ballNewsList")
    fun getBallList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("customer_id") customerId: String? = "",
        @Query("token") token: String? = "",
    ): Observable<Response<BallCircleInfo>>

    /**
     * 新闻详情
     * 查询参数 id customer_id token
     */
    @GET("/app/ballNewsDetail")
    fun ballNewsDetail(
        @Query("id") id: Int = 0,
        @Query("customer_id") customerId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<BallCircle>>

    /**
     * 新闻评论列表
     * 查询参数 id comment_id page limit customer_id token
     * 返回字段对应： data：comment_list object
     */
    @GET("/app/ballNewsCommentList")
    fun ballNewsCommentList(
        @Query("id") id: Int = 0,
        @Query("comment_id") comment_id: Int = 20,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("customer_id") customerId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<BallCircleDiscussInfo>>

    /**
     * 新闻评论
     * 查询参数 id comment_id content customer_id token
     * comment_id 0：新闻文章  其他评论内容
     * 返回字段对应： data：comment_list object
     */
    @GET("/app/ballNewsComment")
    fun ballNewsComment(
        @Query("id") id: Int,
        @Query("comment_id") commentId: Int,
        @Query("content") content: String?,
        @Query("customer_id") customerId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<Any>>

    /**
     * 首页新闻列表
     * 返回字段对应： news_list
     */
    @GET("/app/ballNewsListHome")
    fun ballNewsListHome(): Observable<Response<HomeCircleNews>>

    /**
     * 点赞，取消
     * 查询参数 id type zan_type customer_id token
     * type 0: 新闻点赞 1：评论点赞
     * zan 0: 取消 1：点赞
     */
    @GET("/app/ballNewsZan")
    fun ballNewsZan(
        @Query("id") id: Int = 0,
        @Query("type") type: Int = 0,
        @Query("zan_type") zan_type: Int = 0,
        @Query("customer_id") customerId: String? = User.id.toString(),
        @Query("token") token: String? = User.token
    ): Observable<Response<Any>>

}
