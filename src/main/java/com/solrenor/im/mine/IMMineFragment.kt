/*
 * Shows the user's profile card on the "mine" screen and sends taps to the settings, about or
 * login screens. onContentViewCreated first sets the click listeners, then fills the card through
 * refresh, writes the version text and finally subscribes to EventBus. refresh runs again on every
 * resume and on each UserChangeEvent. It reads UserData fresh each time rather than keeping a
 * copy. Because refresh uses requireView, it must only run while the fragment has a view.
 */
package com.solrenor.im.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.core.AppGlobals
import app.res2.R
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.UserChangeEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class IMMineFragment : BaseFragment<DefaultViewModel>() {
    override fun getContentLayout(): Int = R.layout.fragment_im_mine


    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            UserSettingActivity.start(context)
        }
        requireView().findViewById<ListItem>(R.id.about).setOnClickListener {
            AboatActivity.start(context)
        }
        // Tapping the user row branches on login state alone: logged in opens settings, logged out
        // opens login.
        requireView().findViewById<LinearLayout>(R.id.ll_user).setOnClickListener {
            if (UserData.isLogin()){
                UserSettingActivity.start(context)
            }else{
                LoginActivity.start(context)
            }
        }
        // When logged in, the avatar opens settings only if the stored user has a non-null
        // headurl; otherwise the tap does nothing. When logged out, it always opens login.
        requireView().findViewById<UserIconView>(R.id.header).setOnClickListener {
            if (UserData.isLogin()){
                val user = UserData.getUser()
                if (user != null&&user.headurl!=null) {
                    UserSettingActivity.start(context)
                }
            }else{
                LoginActivity.start(context)
            }

        }
        refresh()
        requireView().findViewById<ListItem>(R.id.about).endTitle = "Version:"+AppGlobals.getVersionName()
        // Registered here and unregistered in onDestroyView, so no event calls refresh without a
        // view.
        EventBus.getDefault().register(this)
    }

    /**
     * Rebuilds the whole card from UserData, so calling it any number of times gives the same
     * result. Both branches leave card_user visible. In the logged-in branch the text fields are
     * filled only when getUser returns a user. An empty or null sign falls back to
     * signature_default inside the same signature format: sign "" shows the default text, while
     * sign "hi" formats "hi".
     */
    private fun refresh(){
        requireView().findViewById<UserIconView>(R.id.header).setIconUrl(UserData.getUser()?.headurl)
        if (UserData.isLogin()){
            requireView().findViewById<CardView>(R.id.card_user).visible()
            UserData.getUser()?.let {
                requireView().findViewById<TextView>(R.id.tv_name).text=it.name
                requireView().findViewById<TextView>(R.id.id_code).text = "${getString(R.string.wechat)}: ${it.fid}"
                if (TextUtils.isEmpty(it.sign)){
                    requireView().findViewById<TextView>(R.id.tv_sign).text= getString(R.string.signature,getString(R.string.signature_default))
                }else{
                    requireView().findViewById<TextView>(R.id.tv_sign).text= getString(R.string.signature,it.sign)
                }
                requireView().findViewById<TextView>(R.id.tv_sign).setTextColor(getColor(R.color.sign_color))
            }
        }else{
            requireView().findViewById<TextView>(R.id.id_code).text = "${getString(R.string.wechat)}: ${UserData.getUser()?.fid}"
            requireView().findViewById<TextView>(R.id.tv_name).text=getString(R.string.click_to_login)
            requireView().findViewById<TextView>(R.id.tv_sign).text=getString(R.string.login_tips)
            requireView().findViewById<TextView>(R.id.tv_sign).setTextColor(getColor(R.color.tips_color))
            requireView().findViewById<CardView>(R.id.card_user).visible()
        }
        // The update badge is hidden on every refresh, whatever the login state.
        requireView().findViewById<ImageView>(R.id.iv_update_icon).gone()
    }

    /**
     * MAIN thread mode lets refresh touch views even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChangeEvent(event: UserChangeEvent) {
        refresh()
    }
    override fun onResume() {
        super.onResume()
        // Re-reading on each resume keeps the card current after changes made while another screen
        // was in front, even when no event arrived.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view registers again in onContentViewCreated, and EventBus rejects registering a
        // subscriber twice, so this must run for each destroyed view.
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
