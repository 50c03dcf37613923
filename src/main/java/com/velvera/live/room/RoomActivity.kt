/*
 * Opens a room from the intent extras that the start helpers write. It then fetches either the
 * anchor room or the match, preferring the room id. The reply fills the activity's fields through
 * setRoomInfo or setMatch. showPages then plays the stream, builds the tab pages and rebuilds the
 * action row; a failed or empty reply still reaches showPages with whatever the extras supplied.
 * The public read-only fields are the shared state the pages read, so they are filled before the
 * pages are built. Lifecycle callbacks pause, resume and release the player and hand the stream to
 * the floating window.
 */
package com.velvera.live.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ClipboardUtils
import com.google.android.material.tabs.TabLayout
import com.solrenor.im.IMApp
import com.solrenor.im.conversion.MessageFragment
import com.velvera.base.activity.BaseActivity
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import storage.SpHelper
import app.upload.GsonProvider
import com.velvera.live.entity.Live
import com.velvera.live.entity.MarqueeText
import com.velvera.live.entity.Match
import com.velvera.live.entity.RoomInfo
import com.velvera.live.event.FloatPermission
import com.velvera.live.main.mine.share.ShareDialog
import com.velvera.live.match.analysis.football.NAnalysisFragment
import com.velvera.live.match.index.IndexBasketballFragment
import com.velvera.live.match.index.IndexFootballFragment
import com.velvera.live.match.intelligence.IntelligenceFragment
import com.velvera.live.match.living.LivingFragment
import com.velvera.live.remoteplay.RemotePlayDialog
import com.velvera.live.remoteplay.ScreenPlayDialog
import com.velvera.live.room.anchor.AnchorFragment
import com.velvera.live.room.chat.ChatDialog
import com.velvera.live.room.chat.ChatFragment
import com.velvera.live.room.empty.EmptyFragment
import com.velvera.live.room.pm.PMFragment
import com.velvera.live.room.redpack.RedPackDialog
import com.velvera.live.room.report.ReportActivity
import com.velvera.live.room.reward.RewardDialog
import com.velvera.live.room.router.RouterDialog
import com.velvera.live.widget.DanmuLayout
import com.velvera.player.VideoPlayer
import org.greenrobot.eventbus.EventBus
import app.core.AppGlobals
import com.solrenor.lib.data.UserData
import com.velvera.live.entity.User
import com.velvera.live.event.DanmuEvent
import com.velvera.live.room.chat.ChatViewModel
import app.util.AppPrefs

// The Java companions are reached through their static fields: a qualified call would name the
// nested class.
private val videoFloatService: VideoFloatService.Companion = VideoFloatService.Companion
private val rewardDialog: RewardDialog.Companion = RewardDialog.Companion
private val routerDialog: RouterDialog.Companion = RouterDialog.Companion
private val chatDialog: ChatDialog.Companion = ChatDialog.Companion
private val shareDialog: ShareDialog.Companion = ShareDialog.Companion
private val screenPlayDialog: ScreenPlayDialog.Companion = ScreenPlayDialog.Companion

/**
 * The live room and match detail screen. A room id opens an anchor's room (its info from
 * /app/encryptionHostInfo); a match id opens the match (/app/encryptionMatchInfo). The page shows
 * the stream with its danmu over it (or the score line when nothing streams), a row of room
 * actions and the room's pages: chat, anchor, private chat and, for a match, the live list,
 * real-time data, analysis, index, line-up and intelligence. The pages read the room's values
 * from this activity.
 */
class RoomActivity : BaseActivity<DefaultViewModel>() {

    companion object {
        /**
         * Opens a room by id alone; the room info then fills in the stream, match and chat room.
         */
        fun start(context: Context, roomId: String?) {
            start(context, roomId = roomId, liveUrl = null)
        }

        fun start(context: Context, live: Live?) {
            // A null live opens nothing.
            live ?: return
            // The live's group id becomes the chat room and its live_id the liveId.
            start(
                context, live.roomId, live.liveUrl, live.matchId, live.matchType, live.groupId,
                live.liveType, live.live_id
            )
        }

        /**
         * A match opened from a schedule row, by [id] or [matchId], and its [type].
         */
        fun start(context: Context, id: String? = null, matchId: String? = null, type: Int? = null) {
            // matchId wins over id when both are given. Room id and stream stay null, so load()
            // requests the match.
            start(context, null, null, matchId ?: id, type)
        }

        fun start(
            context: Context,
            roomId: String? = null,
            liveUrl: String? = null,
            matchId: String? = null,
            matchType: Int? = null,
            chatRoomId: String? = null,
            liveType: Int = 0,
            liveId: String? = null
        ) {
            // Null values are written as well, and getStringExtra reads them back as null.
            val intent = Intent(context, RoomActivity::class.java)
                .putExtra("roomId", roomId)
                .putExtra("liveUrl", liveUrl)
                .putExtra("matchId", matchId)
                .putExtra("chatRoomId", chatRoomId)
                .putExtra("liveType", liveType)
                .putExtra("liveId", liveId)
            // The type is written only when known, so onCreate can tell an absent type, left for
            // the server reply to fill, from a given one.
            if (matchType != null) intent.putExtra("matchType", matchType)
            // Starting an activity from an application or service context needs a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Readable by the pages but set only in this class. These fields start from the extras and are
     * completed by the server reply.
     */
    var roomId: String? = null
        private set
    var liveUrl: String? = null
        private set
    var matchId: String? = null
        private set
    var matchType: Int? = null
        private set
    var chatRoomId: String? = null
        private set
    var liveType: Int = 0
        private set
    var liveId: String? = null
        private set
    var homeName: String? = null
        private set
    var awayName: String? = null
        private set
    var homeLogo: String? = null
        private set
    var awayLogo: String? = null
        private set
    var homeId: String? = null
        private set
    var awayId: String? = null
        private set
    var competitionId: String? = null
        private set
    var mRoomTitle: String? = null
        private set
    /**
     * True when the room info has liveStatus 1 or the match reports itself live.
     */
    var living: Boolean = false
        private set
    /**
     * Null when the server sends 0. A non-null value enables the red pack and the likes, and the
     * private chat when there is a non-zero user id.
     */
    var freeId: Long? = null
        private set
    var marqueeText: MarqueeText? = null
        private set

    private var anchorName: String? = null
    /**
     * Stays 0 when no reply arrives.
     */
    private var anchorId: Long = 0
    private var copyContent: String? = null
    /**
     * Alternative stream addresses; the route action appears only when there are at least two.
     */
    private var routes: List<String> = emptyList()
    private val zanViewModel by lazy { ChatViewModel() }
    /**
     * Set when a like is sent and cleared by the next info the like view model publishes.
     */
    private var zanSent = false

    private lateinit var videoPlayer: VideoPlayer
    private lateinit var danmuLayout: DanmuLayout
    private lateinit var tvStatus: TextView
    private lateinit var tvScore: TextView
    private lateinit var scoreLayout: View
    private lateinit var actionLayout: LinearLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty ids count as absent, so load() chooses its request only from real ids.
        roomId = intent.getStringExtra("roomId")?.takeIf { it.isNotEmpty() }
        liveUrl = intent.getStringExtra("liveUrl")
        matchId = intent.getStringExtra("matchId")?.takeIf { it.isNotEmpty() }
        // The default of 1 is never used, since the extra is read only when present.
        matchType = if (intent.hasExtra("matchType")) intent.getIntExtra("matchType", 1) else null
        chatRoomId = intent.getStringExtra("chatRoomId")
        liveType = intent.getIntExtra("liveType", 0)
        liveId = intent.getStringExtra("liveId")
        // The watched room goes first in the local watch history (Model.getWatchHistory asks for those rooms).
        roomId?.let { id -> SpHelper.instance().put("LOCAL_WATCH_HISTORY", GsonProvider.getGson().toJson((Model.getLocalWatchHistory() ?: arrayListOf()).apply { remove(id); add(0, id) })) }
        // The views must exist before load(), whose replies write into them.
        setContentView(createContentView())
        // A room shown in the floating window is opened here, so the window closes.
        if (videoFloatService.isStart) videoFloatService.stopSelf()
        load()
    }

    private fun load() {
        // Local copies let the null checks below smart-cast the mutable fields.
        val roomId = roomId
        val matchId = matchId
        // The room id wins: a match id from the extras is used only when no room id was given.
        when {
            roomId != null -> Model.getRoomInfo(roomId).subscribe(object : RequestListener<RoomInfo>() {
                override fun onSuccess(data: RoomInfo?) {
                    // An empty success is handled as a failure, so the pages are still built from
                    // the extras alone.
                    if (data == null) onFail(null) else setRoomInfo(data)
                }

                override fun onFail(e: Throwable?) {
                    showPages()
                }
            })
            matchId != null -> Model.getMatchInfo(matchType, matchId).subscribe(object : RequestListener<Match>() {
                override fun onSuccess(data: Match?) {
                    if (data == null) onFail(null) else setMatch(data)
                }

                override fun onFail(e: Throwable?) {
                    showPages()
                }
            })
            else -> showPages()
        }
    }

    private fun setRoomInfo(info: RoomInfo) {
        mRoomTitle = info.roomTitle
        // Values from the extras win for the stream, match, match type and chat room. The other
        // fields always come from the reply.
        if (liveUrl.isNullOrEmpty()) liveUrl = info.liveUrl
        routes = info.live_url_list ?: emptyList()
        // An empty match id or "0" means the room has no match, which keeps the match pages out.
        if (matchId == null) matchId = info.matchId?.takeIf { it.isNotEmpty() && it != "0" }
        if (matchType == null) matchType = info.matchType
        if (chatRoomId.isNullOrEmpty()) chatRoomId = info.groupId
        homeName = info.homeName
        awayName = info.awayName
        homeLogo = info.homeLogo
        awayLogo = info.awayLogo
        homeId = info.homeId
        awayId = info.awayId
        competitionId = info.competitionId
        living = info.liveStatus == 1
        freeId = info.free_id.takeIf { it != 0L }
        marqueeText = info.marqueeText
        anchorName = info.nickname
        anchorId = info.userId
        copyContent = info.copyContent
        // A room always gets the anchor page, built from the same info.
        showPages(AnchorFragment.newInstance(info))
    }

    private fun setMatch(match: Match) {
        mRoomTitle = match.roomTitle
        if (liveUrl.isNullOrEmpty()) liveUrl = match.liveUrl
        // matchId is left as it is, because load() reaches this method only through a match id.
        routes = match.live_url_list
        if (matchType == null) matchType = match.type
        if (chatRoomId.isNullOrEmpty()) chatRoomId = match.groupId
        homeName = match.homeName
        awayName = match.awayName
        homeLogo = match.homeLogo
        awayLogo = match.awayLogo
        homeId = match.homeId
        awayId = match.awayId
        competitionId = match.competitionId
        living = match.living()
        freeId = match.free_id.takeIf { it != 0L }
        marqueeText = match.marqueeText
        anchorName = match.nickname
        anchorId = match.userId
        copyContent = match.copy_content
        // The status always shows; the score replaces the default "VS" only when the match says it
        // should be shown.
        setStatus(match.status_2)
        if (match.showScore()) setScore(match.score)
        // The anchor page appears only when the match names an anchor, that is, a non-zero user
        // id.
        showPages(if (match.userId != 0L) AnchorFragment.newInstance(match) else null)
    }

    /**
     * Starts the stream and builds the pages once the room is known.
     */
    private fun showPages(anchorFragment: Fragment? = null) {
        // The reply may come after the room was left.
        if (isFinishing || isDestroyed) return
        // Playing first decides whether the player or the score layout is visible.
        play(liveUrl)
        (scoreLayout.findViewWithTag<TextView>("teams"))?.text =
            if (homeName == null && awayName == null) mRoomTitle ?: "" else "${homeName ?: ""}  VS  ${awayName ?: ""}"
        val pages = ArrayList<Pair<String, Fragment>>()
        // The chat tab is always first; without a chat room it holds an empty page.
        pages.add("聊天" to if (chatRoomId.isNullOrEmpty()) EmptyFragment()
        else ChatFragment.newInstance(anchorId))
        if (anchorFragment != null) pages.add("主播" to anchorFragment)
        // A local copy so the null check smart-casts.
        val freeId = freeId
        // The private chat is offered when the server allows private messages and the IM session
        // is open (its message store opens with it; before that the page fails to build).
        if (freeId != null && UserData.uid != 0L && GlobalViewModel.serverConfig.value?.isHasPrivate == 1) {
            pages.add("私聊" to PMFragment.newInstance(AppGlobals.combineIds(freeId, UserData.uid), anchorName, marqueeText?.automaticallyData))
        }
        // Match pages follow. A matchType of 2 picks the basketball variants, and any other value,
        // null included, picks the football ones; basketball gets five match tabs and football
        // six, adding intelligence.
        if (matchId != null) {
            val basketball = matchType == 2
            pages.add("直播" to LivingFragment.newInstance())
            pages.add("赛况" to if (basketball) com.velvera.live.match.realtime.basketball.RealtimeFragment()
            else com.velvera.live.match.realtime.football.RealtimeFragment())
            pages.add("分析" to NAnalysisFragment.newAnalysisFragment(matchType))
            pages.add("指数" to if (basketball) IndexBasketballFragment() else IndexFootballFragment())
            pages.add("阵容" to if (basketball) com.velvera.live.match.team.basketball.TeamFragment()
            else com.velvera.live.match.team.football.TeamFragment())
            if (!basketball) pages.add("情报" to IntelligenceFragment())
        }
        // A limit equal to the page count keeps every page alive once built, however far it is
        // from the current one.
        viewPager.offscreenPageLimit = pages.size
        viewPager.adapter = PageAdapter(supportFragmentManager, pages)
        tabLayout.setupWithViewPager(viewPager)
        // The action row is built last, once the fields its actions read are final.
        addActions()
    }

    private fun play(url: String?) {
        // Without a stream the score layout takes the player's place, and the cast and danmu
        // controls are left unwired.
        if (url.isNullOrEmpty()) {
            videoPlayer.visibility = View.GONE
            scoreLayout.visibility = View.VISIBLE
            return
        }
        // Storing the url makes a chosen route the one that casting, copying and the floating
        // window use.
        liveUrl = url
        videoPlayer.visibility = View.VISIBLE
        scoreLayout.visibility = View.GONE
        videoPlayer.setUp(url, false, mRoomTitle ?: "")
        // The player's controls exist once it is set up: the cast button and the danmu input (which
        // goes to the chat page, which sends it to the room).
        videoPlayer.remotePlayButton.setOnClickListener { RemotePlayDialog.show(this, liveUrl) }
        // A long press opens the other casting dialog; returning true stops a click from firing as
        // well.
        videoPlayer.remotePlayButton.setOnLongClickListener { screenPlayDialog.show(this, liveUrl); true }
        // The text is posted and the field cleared even when the text is empty.
        videoPlayer.tvDanmu.setOnClickListener {
            EventBus.getDefault().post(DanmuEvent().apply { content = videoPlayer.editDanmu.text.toString() })
            videoPlayer.editDanmu.setText("")
        }
        videoPlayer.startPlayLogic()
    }

    fun showBulletChat(content: String) {
        danmuLayout.addDanmu(content)
    }

    fun setStatus(status: String) {
        tvStatus.text = status
    }

    fun setScore(score: String?) {
        tvScore.text = score ?: "VS"
    }

    private fun addActions() {
        // Cleared first, so building the row again adds no duplicates.
        actionLayout.removeAllViews()
        val roomId = roomId
        // Without a room id the dialog gets the anchor's user id as text, which is "0" when no
        // anchor is known.
        addAction("礼物") { rewardDialog.show(this, roomId ?: anchorId.toString()) }
        if (routes.size > 1) {
            addAction("线路") {
                // The chosen position is looked up in routes and played at once; getOrNull turns
                // an out-of-range position into no stream.
                routerDialog.show(this, routes.size - 1) { position -> play(routes.getOrNull(position)) }
            }
        }
        val freeId = freeId
        if (freeId != null) addAction("红包") { RedPackDialog.show(this, freeId, anchorName) }
        // Likes need both the free id and a chat room. Their two actions sit between the red pack
        // and the danmu toggle.
        if (freeId != null && !chatRoomId.isNullOrEmpty()) addZan(freeId.toString(), chatRoomId)
        addAction("弹幕") {
            // Each click flips the layout's enabled flag, and the label dims to half opacity while
            // it is off.
            danmuLayout.isEnabled = !danmuLayout.isEnabled
            (it as TextView).alpha = if (danmuLayout.isEnabled) 1f else 0.5f
        }
        // Reporting targets a room, so a match without a room has no report action.
        if (roomId != null) addAction("举报") { ReportActivity.start(this, roomId) }
        addAction("更多") {
            // The last argument tells the dialog whether the IM has unread messages.
            chatDialog.show(this, object : ChatDialog.Callback {
                override fun onLink() {
                    // Copies the server's share text when there is one, else the current stream
                    // address, else nothing.
                    ClipboardUtils.copyText(copyContent ?: liveUrl ?: "")
                }

                override fun onMsg() {
                    MessageFragment.start(this@RoomActivity)
                }

                override fun onShare() {
                    shareDialog.show(this@RoomActivity)
                }
            }, (IMApp.unreadCount.value ?: 0) > 0)
        }
    }

    /**
     * Appends to the action row in call order, with 10dp padding. It returns the label so callers
     * can change it later, as the likes do.
     */
    private fun addAction(name: String, onClick: (View) -> Unit): TextView {
        val padding = (10 * resources.displayMetrics.density).toInt()
        return TextView(this).apply {
            text = name
            setTextColor(Color.DKGRAY)
            setPadding(padding, padding, padding, padding)
            setOnClickListener(onClick)
            actionLayout.addView(this)
        }
    }

    /**
     * The likes of the anchor's room for the home and the away side (the info's type is the
     * side the user liked); a like needs a login and reads the counts again once sent.
     */
    private fun addZan(freeFid: String, groupId: String?) {
        // Type 1 likes the home side and type 2 the away side. The labels fall back to generic
        // names when team names are missing.
        val home = addAction(homeName ?: "主队") { zan(freeFid, groupId, 1) }
        val guest = addAction(awayName ?: "客队") { zan(freeFid, groupId, 2) }
        // Bound to this activity's lifecycle, so the observer ends with the room.
        zanViewModel.hostZanInfo.observe(this) { info ->
            info ?: return@observe
            // After a sent like, the next published info starts one more read of the counts. The
            // flag is cleared first, so the reply to that read doesn't start another.
            if (zanSent) {
                zanSent = false
                zanViewModel.checkHostZanInfo(freeFid, groupId)
            }
            home.text = "${homeName ?: "主队"} ${info.home_num ?: 0}"
            guest.text = "${awayName ?: "客队"} ${info.guest_num ?: 0}"
            // The side not chosen dims: type 2 dims home, type 1 dims away, and other types leave
            // both at full opacity. With home_num 12, guest_num 5 and type 1, the home label shows
            // 12 and the dimmed away label shows 5.
            home.alpha = if (info.type == 2) 0.5f else 1f
            guest.alpha = if (info.type == 1) 0.5f else 1f
        }
        // The first read fills the counts as soon as the actions appear.
        zanViewModel.checkHostZanInfo(freeFid, groupId)
    }

    private fun zan(freeFid: String, groupId: String?, type: Int) {
        // A logged-out user is sent to login, and no like is sent.
        if (!User.isLogin()) {
            User.login()
            return
        }
        zanSent = true
        zanViewModel.hostZan(freeFid, groupId, type)
    }

    private fun createContentView(): View {
        val width = resources.displayMetrics.widthPixels
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val playerLayout = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        // The player area is 16:9 of the screen width: a 1080-pixel screen gives 607 pixels, with
        // the division truncated.
        root.addView(playerLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16))
        videoPlayer = VideoPlayer(this)
        playerLayout.addView(videoPlayer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tvStatus = TextView(this).apply { setTextColor(Color.LTGRAY); gravity = Gravity.CENTER }
        tvScore = TextView(this).apply { setTextColor(Color.WHITE); textSize = 24f; gravity = Gravity.CENTER; text = "VS" }
        scoreLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The team label has no field; showPages and onResume find it by its tag.
            addView(TextView(this@RoomActivity).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER; tag = "teams" })
            addView(tvScore)
            addView(tvStatus)
        }
        // Added after the player and before the danmu layer, so danmu is drawn over both the
        // player and the score.
        playerLayout.addView(scoreLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        danmuLayout = DanmuLayout(this)
        playerLayout.addView(danmuLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        actionLayout = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.END }
        root.addView(actionLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tabLayout = TabLayout(this).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        root.addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The pager needs an id so the fragment pager adapter can attach its pages.
        viewPager = ViewPager(this).apply { id = View.generateViewId() }
        root.addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onResume() {
        super.onResume()
        // The player resumes only when a stream was set. The team label is redrawn because the
        // fields may have changed while paused.
        if (!liveUrl.isNullOrEmpty()) videoPlayer.onVideoResume()
        (scoreLayout.findViewWithTag<TextView>("teams"))?.text =
            if (homeName == null && awayName == null) mRoomTitle ?: "" else "${homeName ?: ""}  VS  ${awayName ?: ""}"
    }

    override fun onPause() {
        super.onPause()
        // Pausing runs even when nothing plays.
        videoPlayer.onVideoPause()
    }

    /**
     * Leaving the app while a stream plays moves it to the floating window, or asks for the
     * overlay permission (the home screen shows the question) unless the user declined before.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Without a stream there is nothing to move to the floating window.
        if (liveUrl.isNullOrEmpty()) return
        // Before API 23 no runtime overlay grant exists; from then on the floating window starts
        // only with the permission.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            videoFloatService.apply {
                setLiveUrl(this@RoomActivity.liveUrl)
                setRoomId(this@RoomActivity.roomId)
                setMatchId(this@RoomActivity.matchId)
                setMatchType(this@RoomActivity.matchType ?: 0)
                setChatRoomId(this@RoomActivity.chatRoomId)
                setLiveType(this@RoomActivity.liveType)
                setLiveId(this@RoomActivity.liveId)
            }
            // The room values are handed over before the service starts.
            startService(Intent(this, VideoFloatService::class.java))
        } else if (!AppPrefs.getBoolean("SAMLL_VIDEO_SETTING", false)) {
            // The question is skipped once the preference records a refusal.
            EventBus.getDefault().post(FloatPermission())
        }
    }

    override fun onDestroy() {
        // The player is released before the base class tears down the activity.
        videoPlayer.release()
        super.onDestroy()
    }

    private class PageAdapter(fm: FragmentManager, private val pages: List<Pair<String, Fragment>>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = pages.size

        override fun getItem(position: Int) = pages[position].second

        override fun getPageTitle(position: Int) = pages[position].first
    }
}
