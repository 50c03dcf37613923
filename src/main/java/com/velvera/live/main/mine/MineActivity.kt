/*
 * Shows the profile header and menu entries. setData switches the header between a guest view
 * (default portrait, fast-login label, guest id) and a logged-in view (portrait, username, edit
 * icon, user id). It runs on every resume and whenever GlobalViewModel.userInfo or guestId emits.
 * The share flag is set when sharing starts and cleared on resume; if the activity stops while the
 * flag is still set, the stop is counted as a completed share and task "4" is reported.
 */
package com.velvera.live.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrenor.im.login.LoginActivity
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.load
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.User
import com.velvera.live.main.mine.feedback.FeedbackActivity
import com.velvera.live.main.mine.profile.ProfileActivity
import com.velvera.live.main.mine.setting.SettingActivity
import com.velvera.live.main.mine.share.Share
import com.velvera.live.main.mine.shopmall.ShopMallActivity

class MineActivity : BaseStatefulActivity<DefaultViewModel>(), View.OnClickListener {
    /**
     * Becomes true when sharing starts and is cleared on resume or after reporting. It is read
     * only in onStop.
     */
    private var share = false

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(
                Intent(context, MineActivity::class.java)
            )
        }
    }

    private fun setData() {
        if (User.isLogin()) {
            setOnline()
        } else {
            setOffline()
        }
    }

    private fun setOffline() {
        findViewById<ImageView>(R.id.ivPortrait).setImageResource(R.mipmap.ic_default_portrait)
        findViewById<TextView>(R.id.tvName).text = getString(R.string.fastLogin)
        // All compound drawables are cleared so that the edit icon set by setUserInfo does not
        // remain after logout.
        findViewById<TextView>(R.id.tvName).setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        // The guest view shows the guest id where the logged-in view shows the user id.
        findViewById<TextView>(R.id.tvId).text =
            "${getString(R.string.setID)}:${User.getGuestId()}"
    }

    private fun setOnline() {
        setUserInfo()
    }

    private fun setUserInfo() {
        // If logged in but getUserInfo() returns null, the header keeps whatever was shown before.
        User.getUserInfo()?.let {
            findViewById<ImageView>(R.id.ivPortrait).load(
                it.portrait,
                R.mipmap.ic_default_portrait
            )
            findViewById<TextView>(R.id.tvName).text = it.username
            findViewById<TextView>(R.id.tvName).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_mine_edit_profile,
                0
            )
            findViewById<TextView>(R.id.tvId).text = "${getString(R.string.setID)}:${it.id}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_mine)
        // The header opens the profile when logged in and the login screen otherwise.
        findViewById<LinearLayout>(R.id.buttonLogin).setOnClickListener {
            if (User.isLogin()) {
                ProfileActivity.start(it.context)
            } else {
                LoginActivity.start(it.context)
            }
        }
        // The wallet, telService and setting entries share onClick, which applies the login check
        // in one place.
        findViewById<LinearLayout>(R.id.wallet).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.telService).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.invested).setOnClickListener {
            // Nothing happens until shareConfig has loaded. The shared text is title, text and
            // download URL joined by newlines.
            val value = GlobalViewModel.shareConfig.value
            value?.let {
                share = true
                Share.share(it.shareTitle + "\n" + it.shareText + "\n" + it.downloadUrl)
            }
        }
        findViewById<LinearLayout>(R.id.setting).setOnClickListener(this)
        // Both observers are tied to this activity's lifecycle, so the header refreshes only while
        // it is active.
        GlobalViewModel.userInfo.observe(this) {
            setData()
        }
        GlobalViewModel.guestId.observe(this) {
            setData()
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Any routed tap while logged out goes to login and returns before the id is checked.
            if (!User.isLogin()) {
                LoginActivity.start(v.context)
                return
            }
            when (v.id) {
                R.id.wallet -> {
                    ShopMallActivity.start(it.context)
                }

                R.id.telService -> {
                    FeedbackActivity.start(it.context)
                }

                R.id.invested -> {
                }

                R.id.setting -> {
                    SettingActivity.start(it.context)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming clears the flag, so only a stop that happens while sharing is under way reports
        // the task.
        share = false
        setData()
    }

    override fun onStop() {
        super.onStop()
        // The check-and-clear ensures that one share reports the task at most once.
        if (share) {
            share = false
            // 这里代表分享回调
            GlobalViewModel.completeTask("4")
        }
    }
}
