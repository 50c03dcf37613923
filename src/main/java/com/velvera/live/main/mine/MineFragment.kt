/*
 * Shows the signed-in user's portrait, name and ID on this tab, or a guest placeholder with the
 * guest ID, and sends taps to the login, profile, shop, feedback and settings screens. The header
 * is redrawn by setData on every resume and whenever GlobalViewModel's userInfo or guestId
 * changes, so all three paths go through the same login check. The share entry raises a flag that
 * onStop turns into a single task-completion report, and onResume clears that flag.
 */
package com.velvera.live.main.mine

import android.view.View
import androidx.lifecycle.Observer
import com.solrenor.im.login.LoginActivity
import com.velvera.base.fragment.BaseFragment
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
import kotlinx.android.synthetic.main.fragment_mine.view.*

class MineFragment : BaseFragment<DefaultViewModel>(), View.OnClickListener {

    // Set when a share was started; the share task is reported once the fragment stops
    private var share = false

    // Picks one of the two renderings from User.isLogin() on each call. It reaches the widgets
    // through requireView(), so it must only run while the content view exists.
    private fun setData() {
        if (User.isLogin()) {
            setOnline()
        } else {
            setOffline()
        }
    }

    private fun setOffline() {
        requireView().ivPortrait.setImageResource(R.mipmap.ic_default_portrait)
        requireView().tvName.text = getString(R.string.fastLogin)
        // Clears the edit icon that setUserInfo puts on the name, because the same TextView is
        // reused when the state switches from online to offline.
        requireView().tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Produces text such as the setID label, a colon, then the guest ID.
        requireView().tvId.text = getString(R.string.setID) + ":" + User.getGuestId()
    }

    private fun setOnline() {
        setUserInfo()
    }

    private fun setUserInfo() {
        // If the user is logged in but getUserInfo() returns null, this block is skipped and the
        // views keep their previous content.
        User.getUserInfo()?.run {
            requireView().ivPortrait.load(portrait, R.mipmap.ic_default_portrait)
            requireView().tvName.text = username
            requireView().tvName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_mine_edit_profile,
                0
            )
            requireView().tvId.text = getString(R.string.setID) + ":" + id
        }
    }

    override fun getContentLayout(): Int
        = R.layout.fragment_mine

    override fun onClick(v: View?) {
        v?.run {
            // While logged out, every tap routed here opens login instead of its target screen.
            if (User.isLogin().not()) {
                LoginActivity.start(context)
                return
            }
            when (id) {
                R.id.wallet -> {
                    ShopMallActivity.start(context)
                }
                R.id.telService -> {
                    FeedbackActivity.start(context)
                }
                R.id.invested -> {
                    // handled by its own click listener
                }
                R.id.setting -> {
                    SettingActivity.start(context)
                }
            }
        }
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        // The header button opens profile editing when logged in and login otherwise, so one tap
        // serves both states.
        requireView().buttonLogin.setOnClickListener { v ->
            if (User.isLogin()) {
                ProfileActivity.start(v.context)
            } else {
                LoginActivity.start(v.context)
            }
        }
        requireView().wallet.setOnClickListener(this)
        requireView().telService.setOnClickListener(this)
        // Nothing happens until a share config has loaded. Otherwise the flag is raised before
        // sharing so that onStop can credit the task once the share target covers this screen.
        requireView().invested.setOnClickListener {
            GlobalViewModel.shareConfig.value?.let {
                share = true
                Share.share("${it.shareTitle}\n${it.shareText}\n${it.downloadUrl}")
            }
        }
        requireView().setting.setOnClickListener(this)
        // Both observers redraw the whole header, so a login, logout or new guest ID updates it
        // without waiting for the next resume.
        GlobalViewModel.userInfo.observe(this@MineFragment, Observer {
            setData()
        })
        GlobalViewModel.guestId.observe(this@MineFragment, Observer {
            setData()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A share only counts if the fragment reached onStop after the share began. A return that
        // resumes without a stop discards it here.
        share = false
        setData()
    }

    override fun onStop() {
        super.onStop()
        if (share) {
            // Clearing the flag before reporting keeps a later stop from reporting the same share
            // again.
            share = false
            GlobalViewModel.completeTask("4")
        }
    }

}
