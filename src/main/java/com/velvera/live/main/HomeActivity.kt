/*
 * Hosts the home screen. Tabs are added unselected, and selecting one runs showTab, which adds or
 * reveals that tab's fragment under a "tab"+index tag and hides the others.
 * GlobalViewModel.mainTab is both a source and a sink: observers and GoMainEvent call selectTab,
 * and showTab writes the new index back, guarded so that it does not loop. EventBus events toggle
 * the messages edit bar, open login and ask for the overlay permission. Server config and
 * maintenance LiveData may open the welfare dialog or a maintenance screen.
 */
package com.velvera.live.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.core.AppGlobals
import app.core.LoginCallback
import app.util.AppPrefs
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.solrenor.im.IMApp
import com.solrenor.im.common.NAskDialog
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.event.IMLoginEvent
import com.solrenor.lib.http.api.been.UserInfo
import com.solrenor.im.common.ScanQRCode
import com.solrenor.lib.event.GoMainEvent
import com.solrenor.lib.event.MessageEdit
import com.solrenor.lib.event.MessageNoAll
import com.solrenor.lib.event.MessageReadAll
import com.solrenor.lib.event.MessageSelectAll
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.WelfareDialog
import com.velvera.live.dao.NetDao
import com.velvera.live.dao.SDKManager
import com.velvera.live.entity.User
import com.velvera.live.event.LoginEvent
import com.velvera.live.event.FloatPermission
import com.velvera.live.main.anchor.AnchorMainFragment
import com.velvera.live.main.friends.LiveFriendsFragment
import com.velvera.live.main.home.BallCircleFragment
import com.velvera.live.main.home.HomeMainFragment
import com.velvera.live.main.home.HomeWebFragment
import com.velvera.live.main.matchschedule.ScheduleTypeNewFragment
import com.velvera.live.main.mine.MMineFragment
import com.velvera.live.main.schedule.ScheduleFragment
import com.velvera.live.main.subscribe.SubscribeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's home: bottom tabs over the tab-root fragments, the unread badge on the messages tab,
 * the welfare dialog of the server config, the maintenance notices and the float-window request.
 */
class HomeActivity : AppCompatActivity() {

    /**
     * Read once, when the first tab's fragment is first built, to choose between the web and the
     * native home page.
     */
    private val isWeb: Boolean by lazy(HomeActivityIsWebClosure2)
    /**
     * Both are set in onCreate before any observer or event can use them, because EventBus
     * registration and LiveData delivery come later.
     */
    private lateinit var viewModel: MainViewModel
    private lateinit var tabLayout: TabLayout
    /**
     * Keeps the welfare dialog to at most one showing per activity instance, even when
     * serverConfig publishes again.
     */
    private var welfareShown = false

    /** Tab titles and their fragments, in tab order (GoMainEvent and GlobalViewModel.mainTab index them). */
    private val tabs: List<Pair<Int, () -> Fragment>> by lazy {
        listOf<Pair<Int, () -> Fragment>>(
            R.string.tab_home to { if (isWeb) HomeWebFragment() else HomeMainFragment() },
            R.string.tab_schedule to {
                if (NetDao.showNewDesign) ScheduleTypeNewFragment.newInstance(0) else ScheduleFragment()
            },
            R.string.tab_anchor to { AnchorMainFragment() },
            R.string.tab_circle to { BallCircleFragment() },
            R.string.tab_subscribe to { SubscribeFragment() },
            R.string.tab_messages to { CustomTabFragment() },
            R.string.tab_friends to { LiveFriendsFragment() },
            R.string.tab_mine to { MMineFragment() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        tabLayout = findViewById(R.id.homeTabs)
        for ((title, _) in tabs) {
            // Passing false adds the tab without selecting it. The listener is attached
            // afterwards, so no fragment is created while the tabs are built.
            tabLayout.addTab(tabLayout.newTab().setText(title), false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A null index falls back to the first tab.
        GlobalViewModel.mainTab.observe(this) { selectTab(it ?: 0) }
        IMApp.unreadCount.observe(this) { showUnread(it ?: 0) }
        GlobalViewModel.serverConfig.observe(this) { config ->
            val image = config?.home_red_img
            // Needs both an image and a target address, and fires at most once, however often the
            // config arrives.
            if (!welfareShown && !image.isNullOrEmpty() && !config.home_red_url.isNullOrEmpty()) {
                welfareShown = true
                WelfareDialog.show(this, HomeActivityShowWelfareDialogClosure(config.home_red_url, this), image)
            }
        }
        // Only notice_open 3 opens the maintenance announcement, carrying the notice text.
        viewModel.isPreMaintain.observe(this) { notice ->
            if (notice?.notice_open == 3) {
                // MainenAnnActivity.Companion.start, written out: Kotlin reads Companion as the nested class
                startActivity(Intent(this, MainenAnnActivity::class.java).putExtra("noticeconfig", notice.notice_content))
            }
        }
        // A withdrawal flag of 1 opens the maintenance screen with that flag passed on.
        GlobalViewModel.isMaintain.observe(this) { maintain ->
            if (maintain != null && maintain.withdrawal == 1) {
                startActivity(Intent(this, MaintainActivity::class.java).putExtra("withdrawal", 1))
            }
        }
        findViewById<CheckBox>(R.id.messageSelectAll).setOnClickListener {
            // Posts the checkbox's state after the click has toggled it.
            EventBus.getDefault().post(MessageSelectAll.getInstance((it as CheckBox).isChecked))
        }
        findViewById<View>(R.id.messageReadAll).setOnClickListener { EventBus.getDefault().post(MessageReadAll.getInstance()) }
        ScanQRCode.getInstance().setActivity(this)
        ScanQRCode.getInstance().addListener()
        // Paired with the unregister in onDestroy. The @Subscribe handlers below receive events
        // only between the two.
        EventBus.getDefault().register(this)
        GlobalViewModel.register()
        SDKManager.initSdk(this)
        // A restart signs in again with the saved account (or as guest); the live app follows the IM login
        if (!User.isLogin()) AppGlobals.autoLogin(object : LoginCallback {
            override fun onSuccess(userInfo: Any?) {
                EventBus.getDefault().post(IMLoginEvent.getInstance(userInfo as UserInfo, 1, false))
            }

            override fun onError(data: String?, code: Int, message: String?) {}
        })
        GlobalViewModel.checkUpdate(this)
        // Shows the first fragment at once. When the mainTab observer later fires with the same
        // index, selectTab finds the tab selected and only re-shows the existing fragment.
        selectTab(GlobalViewModel.mainTab.value ?: 0)
        GlobalViewModel.getServerConfig()
        GlobalViewModel.maintain()
        GlobalViewModel.noticeConfig(this)
        viewModel.heartBeat()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The scan started from the Friends tab or the "+" menu answers here. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ScanQRCode.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    private fun selectTab(position: Int) {
        // An index outside the tab list is ignored.
        val tab = tabLayout.getTabAt(position) ?: return
        // Selecting an already selected tab fires onTabReselected, which does nothing, so showTab
        // is called directly instead.
        if (!tab.isSelected) tab.select() else showTab(position)
    }

    /** Shows the fragment of one tab, creating it the first time; the others stay alive, hidden. */
    private fun showTab(position: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (fragment in manager.fragments) {
            // Hides only this activity's tab fragments, which are recognised by their tag prefix.
            // Fragments under other tags are left alone.
            if (fragment.tag?.startsWith(TAB) == true && fragment.tag != TAB + position) transaction.hide(fragment)
        }
        val current = manager.findFragmentByTag(TAB + position)
        if (current == null) {
            transaction.add(R.id.homeContainer, tabs[position].second(), TAB + position)
        } else {
            transaction.show(current)
        }
        // Commits at once so that the next findFragmentByTag sees the added fragment. Allowing
        // state loss lets a switch go through even after the state has been saved.
        transaction.commitNowAllowingStateLoss()
        // Writing the same index again would notify the observer, which would call selectTab and
        // showTab again. The guard ends that cycle.
        if (GlobalViewModel.mainTab.value != position) GlobalViewModel.mainTab.value = position
    }

    private fun showUnread(count: Int) {
        val tab = tabLayout.getTabAt(MESSAGES) ?: return
        if (count > 0) {
            // The badge is made on first use. A count of 0 or less removes it rather than showing
            // zero.
            tab.orCreateBadge.number = count
        } else {
            tab.removeBadge()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GoMainEvent) {
        // The child tab is published before the switch, and only the home and anchor tabs take
        // one.
        when (event.mainTab) {
            0 -> GlobalViewModel.homeTab.value = event.childTab
            2 -> GlobalViewModel.anchorTab.value = event.childTab
        }
        selectTab(event.mainTab)
    }

    /** A job that needs a login (follow, star, gift) opens the login screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: LoginEvent) {
        LoginActivity.start(this)
    }

    /** The Messages tab's edit mode puts "select all" and "mark as read" in place of the tabs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEdit) {
        findViewById<View>(R.id.messageEditBar).visibility = if (event.isEdit) View.VISIBLE else View.GONE
        tabLayout.visibility = if (event.isEdit) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageNoAll) {
        findViewById<CheckBox>(R.id.messageSelectAll).isChecked = event.isAll
    }

    /** Asks once for the float-window permission that the small video player needs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRequestFloatPermission(event: FloatPermission) {
        // Below Android M no overlay permission is needed, and if it is already granted nothing is
        // asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) return
        // A saved true under this key also suppresses the dialog.
        if (AppPrefs.getBoolean("SAMLL_VIDEO_SETTING", false)) return
        NAskDialog.show(
            this, getString(R.string.float_permission_title), getString(R.string.float_permission_content),
            HomeActivityOnEventRequestFloatPermissionClosure1x1(this)
        )
    }

    companion object {
        /**
         * Tags are "tab" plus the index, for example "tab3" for the fourth tab.
         */
        private const val TAB = "tab"
        /**
         * Must equal the index of tab_messages in tabs, which is 5, or the badge lands on another
         * tab.
         */
        private const val MESSAGES = 5
    }
}
