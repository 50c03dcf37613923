/*
 * Builds the "mine" screen on top of IMMineFragment. When the content view is created, it wires
 * each entry's click handler, sets section visibility from the value GlobalViewModel.serverConfig
 * holds at that moment, and picks the VIP badge from the stored user. On each resume it shows the
 * message icon only for a logged-in user and then asks for the sign-in status. A sticky
 * LoginFreeLanEvent also triggers that status request. Later changes to serverConfig or to the VIP
 * level are not reapplied until the content view is created again.
 */
package com.velvera.live.main.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.solrenor.im.login.LoginActivity
import com.solrenor.im.mine.IMMineFragment
import com.solrenor.im.mine.UserSettingActivity
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.net.RequestListener
import com.velvera.base.util.App
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.WebUtil
import com.velvera.live.entity.ServerConfig
import com.velvera.live.entity.User
import com.velvera.live.entity.UserSignStatus
import com.velvera.live.event.LoginFreeLanEvent
import com.velvera.live.login.quick.QuickLoginActivity
import com.velvera.live.main.mine.feedback.FeedbackActivity
import com.velvera.live.main.mine.setting.SettingActivity
import com.velvera.live.main.mine.verify.AnchorVerifyActivity
import com.velvera.live.main.mine.wallet.WalletActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import color.ColorResolver

class MMineFragment : IMMineFragment() {

    /**
     * Requests the sign-in status and ignores failures; only status 1 relabels and recolours the
     * sign view, and any other status leaves it as laid out. When userSignStatus() returns null,
     * no request is subscribed.
     */
    private fun userSignStatus() {
        // The view is looked up before the request so that the callback writes to this instance.
        val tvSign = findViewById<TextView>(R.id.tvSign)
        GlobalViewModel.userSignStatus()?.subscribe(object :
            RequestListener<UserSignStatus>() {
            override fun onFail(e: Throwable) {
            }

            override fun onSuccess(t: UserSignStatus?) {
                t?.let {
                    if (t.status == 1) {
                        // 已签到
                        tvSign.setText(getString(R.string.alreadySign))
                        tvSign.setBackgroundColor(ColorResolver.getColor(R.color.signedBackground))
                    }
                }
            }
        })
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        val wallet = findViewById<View>(R.id.wallet)
        val listItemHistory = findViewById<View>(R.id.listItemHistory)
        val listItemSubscription = findViewById<View>(R.id.listItemSubscription)
        val ivRealname = findViewById<ImageView>(R.id.ivRealname)
        val iconVip = findViewById<ImageView>(R.id.iconVip)
        val verifier = findViewById<ListItem>(R.id.verifier)
        val sign = findViewById<CardView>(R.id.sign)
        val qa = findViewById<ListItem>(R.id.qa)
        val invite = findViewById<LinearLayout>(R.id.invite)
        val inviteFriend = findViewById<View>(R.id.inviteFriend)
        val consultation = findViewById<View>(R.id.consultation)
        val setting = findViewById<View>(R.id.setting)
        val anchor = findViewById<View>(R.id.anchor)
        // Settings opens without a login check, unlike the wallet, sign, VIP and history entries
        // below.
        setting.setOnClickListener {
            SettingActivity.start(context)
        }
        // Signed out, the card opens the one-click login screen (its SMS route leads to the login screen)
        findViewById<View>(R.id.ll_user).setOnClickListener {
            if (UserData.isLogin()) UserSettingActivity.start(context) else QuickLoginActivity.start(context)
        }
        inviteFriend.setOnClickListener {
            // The invite page opens whether or not the user is logged in.
            WebActivity.start(context, WebUtil.getUrl("invitef"))
        }
        wallet.setOnClickListener {
            // Each gated entry launches only when GlobalViewModel.checkLogin() returns true.
            if (GlobalViewModel.checkLogin()) {
                startActivity(Intent(context, WalletActivity::class.java))
            }
        }
        sign.setOnClickListener {
            // Sign-in opens the Mine screen, whose wallet entry leads to the integral shop (clock-in).
            if (GlobalViewModel.checkLogin()) {
                // Opens MineActivity rather than a sign-in request.
                MineActivity.start(context)
            }
        }
        verifier.setOnClickListener {
            if (GlobalViewModel.checkLogin()) {
                WebActivity.start(context, WebUtil.getUrl("viplevel"))
            }
        }
        listItemHistory.setOnClickListener {
            if (GlobalViewModel.checkLogin()) {
                WebActivity.start(context, WebUtil.getUrl("history"))
            }
        }
        listItemSubscription.setOnClickListener {
            if (GlobalViewModel.checkLogin()) {
                WebActivity.start(context, WebUtil.getUrl("subscribe"))
            }
        }
        ivRealname.setOnClickListener { clicked ->
            if (GlobalViewModel.serverConfig.value != null) {
                App.openBrowser(clicked.context, GlobalViewModel.serverConfig.value!!.match_ad_url)
            } else {
                // Not logged in starts LoginActivity directly instead of going through
                // GlobalViewModel.checkLogin().
                if (!User.isLogin()) {
                    LoginActivity.start(context)
                } else {
                    if (User.getUserInfo()?.realStatus == 1) {
                    }
                    WebActivity.start(context, WebUtil.getUrl("realname"))
                }
            }
        }
        qa.setOnClickListener {
            FeedbackActivity.start(context)
        }
        invite.setOnClickListener {
            // Logs action 24 before opening the activity web page.
            GlobalViewModel.logAction(24)
            WebActivity.start(context, WebUtil.getUrl("activity"))
        }
        anchor.setOnClickListener {
            AnchorVerifyActivity.start(it.context)
        }
        consultation.setOnClickListener {
            // 在线客服
            GlobalViewModel.serverConfig.value?.let {
                it as ServerConfig
                UserData.toServiceChat(context, it.service_uid)
            }
        }
        // The wallet is hidden only when shop_open_status is 2; it is shown when the config is
        // missing or holds any other value.
        if (GlobalViewModel.serverConfig.value != null) {
            if (GlobalViewModel.serverConfig.value?.shop_open_status == 2) {
                wallet.gone()
            } else {
                wallet.visible()
            }
        } else {
            wallet.visible()
        }
        val serverConfig = GlobalViewModel.serverConfig.value
        if (serverConfig != null) {
            // is_lb == 1 shows the banner, invite, consultation and anchor entries and hides the
            // invite-friend entry; any other value inverts this. The qa entry is hidden in both
            // branches. With a null config, all of these keep their layout defaults.
            if (serverConfig.is_lb == 1) {
                // The banner image is loaded only when match_ad_img is not empty, but the banner
                // is shown either way.
                if (serverConfig.match_ad_img.isNotEmpty()) {
                    ImageLoadUtil.load(ivRealname, GlobalViewModel.serverConfig.value?.match_ad_img)
                }
                ivRealname.visible()
                invite.visible()
                inviteFriend.gone()
                qa.gone()
                consultation.visible()
                anchor.visible()
            } else {
                ivRealname.gone()
                invite.gone()
                inviteFriend.visible()
                qa.gone()
                consultation.gone()
                anchor.gone()
            }
        }
        val vipLevel = UserData.getUser()?.vipLevel
        // The badge is always shown, even with no stored user.
        iconVip.visible()
        // The when both sets the icon and returns the string id for the VIP entry's end title. For
        // example, vipLevel 2 gives ic_vip_huangjin and VIPThird; a null level (no user) or any
        // value outside 0 to 4 gives the default icon and VIPDefault.
        when (vipLevel) {
            0 -> {
                iconVip.setImageResource(R.drawable.ic_vip_qingtong)
                R.string.VIPFirst
            }

            1 -> {
                iconVip.setImageResource(R.drawable.ic_vip_baiyin)
                R.string.VIPSecond
            }

            2 -> {
                iconVip.setImageResource(R.drawable.ic_vip_huangjin)
                R.string.VIPThird
            }

            3 -> {
                iconVip.setImageResource(R.drawable.ic_vip_bojin)
                R.string.VIPFourth
            }

            4 -> {
                iconVip.setImageResource(R.drawable.ic_vip_liukui)
                R.string.VIPFive
            }

            else -> {
                iconVip.setImageResource(R.drawable.ic_vip_default)
                R.string.VIPDefault
            }
        }.let {
            verifier.setEndTitle(getString(it))
        }
    }

    /**
     * Sticky delivery hands over the last posted event even if it was posted before this
     * subscriber registered, and the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventLoginFree(event: LoginFreeLanEvent) {
        userSignStatus()
    }

    override fun onResume() {
        super.onResume()
        val msgView = findViewById<ImageView>(R.id.msgView)
        // The message icon uses gone when logged out, so it takes no space.
        if (User.isLogin()) {
            msgView.visible()
        } else {
            msgView.gone()
        }
        // The sign-in status is refreshed on every resume, but only while a user is logged in.
        if (User.isLogin()) {
            // 签到状态接口调用
            userSignStatus()
        }
    }
}
