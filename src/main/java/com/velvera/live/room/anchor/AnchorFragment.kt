/*
 * Shows an anchor's profile card in a live room, with portrait, name, fan count and sign, plus
 * buttons to open a private chat and to follow or unfollow the anchor. Both factory methods copy
 * the same six fields, from a Match or a RoomInfo, into the arguments Bundle, and the lazy
 * properties read them back on first use. The follow button calls the view model, and on success
 * it posts to GlobalViewModel.starAnchor. That post makes the observer re-run setSubscribed, so
 * the button styling follows the shared follow state.
 */
package com.velvera.live.room.anchor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.UserData
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.AskDialog
import com.velvera.live.entity.Match
import com.velvera.live.entity.Msg
import com.velvera.live.entity.RoomInfo
import com.velvera.live.entity.User
import app.core.AppGlobals
import app.core.ChatDataSource
import kotlinx.android.synthetic.main.fragment_living_anchor_info.*

class AnchorFragment : BaseFragment<AnchorViewModel>() {

    private val portrait by lazy { arguments?.getString("portrait") }
    // Null only when the fragment has no arguments; a missing key reads as 0 here and as 0L for
    // the Long keys below.
    private val fansNumber by lazy { arguments?.getInt("fansNumber") }
    private val nickname by lazy { arguments?.getString("nickname") }
    private val liveTrailer by lazy { arguments?.getString("liveTrailer") }
    private val free_id by lazy { arguments?.getLong("free_id") }
    private val userId by lazy { arguments?.getLong("userId") }

    companion object {
        /**
         * Takes the same six keys as the RoomInfo overload, so the lazy readers work for both
         * sources.
         */
        fun newInstance(match: Match) = AnchorFragment().apply {
            arguments = Bundle().apply {
                putString("portrait", match.portrait)
                putString("nickname", match.nickname)
                putString("liveTrailer", match.liveTrailer)
                putInt("fansNumber", match.fansNumber)
                putLong("free_id", match.free_id)
                putLong("userId", match.userId)
            }
        }

        fun newInstance(roomInfo: RoomInfo) = AnchorFragment().apply {
            arguments = Bundle().apply {
                putString("portrait", roomInfo.portrait)
                putString("nickname", roomInfo.nickname)
                putString("liveTrailer", roomInfo.liveTrailer)
                putInt("fansNumber", roomInfo.fansNumber)
                putLong("free_id", roomInfo.free_id)
                putLong("userId", roomInfo.userId)
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_living_anchor_info
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        ImageLoadUtil.loadRoundImage(ivPortrait, portrait, getDimen(R.dimen.dp32))
        tvName.text = nickname
        // The label is the count, a space, then the localized suffix, so 120 shows as "120 "
        // followed by the fansNum string.
        tvFansLabel.text = "$fansNumber " + getString(R.string.fansNum)
        // The sign is replaced only when it is non-empty; otherwise the layout's own text stays.
        liveTrailer?.let {
            if (it.isNotEmpty()) {
                tvSign.text = it
            }
        }
        // The chat button is only shown when private chat is enabled on the server
        buttonChat.visibility =
            if (GlobalViewModel.serverConfig.value?.isHasPrivate == 1) View.VISIBLE else View.GONE
        buttonChat.setOnClickListener {
            if (free_id == null) {
                return@setOnClickListener
            }
            if (!GlobalViewModel.checkLogin()) {
                return@setOnClickListener
            }
            // The chat id combines the anchor's free_id with the current user's uid.
            val chatId = AppGlobals.combineIds(free_id!!, UserData.uid)
            ChatActivity.chat(it.context, chatId, nickname, false)
            // For this call, free_id is narrowed from Long to Int with toInt.
            ChatDataSource.getInstance().requestUserInfo("", free_id!!.toInt(), 0, 0)
        }
        starButton.setOnClickListener {
            // The branches are checked in order: a logged-out user goes to login, a followed
            // anchor gets a confirm dialog, and anyone else follows at once.
            when {
                !User.isLogin() -> {
                    LoginActivity.start(it.context)
                }
                GlobalViewModel.isStar("" + userId) -> {
                    // The unfollow request runs from onNegative, and onPositive does nothing, so
                    // the dialog's negative choice is the one that unfollows.
                    AskDialog.askUnsubscribeAnchor(it.context, object : AskDialog.Callback {
                        override fun onPositive() {
                        }

                        override fun onNegative() {
                            viewModel.unStarAnchor("" + userId)?.subscribe(object :
                                RequestListener<Msg>(viewModel) {
                                override fun onSuccess(data: Msg) {
                                    ToastUtils.showShort(R.string.unsubscribe_anchor_success)
                                    GlobalViewModel.starAnchor()
                                    // The count is computed from the argument value, not the
                                    // label, so 120 becomes 119 here and 121 on follow; repeated
                                    // toggles never drift further.
                                    requireView().findViewById<TextView>(R.id.tvFansLabel).text =
                                        "${fansNumber!! - 1} " + getString(R.string.fansNum)
                                }

                                override fun onFail(e: Throwable) {
                                    ToastUtils.showShort(R.string.unsubscribe_fail)
                                }
                            })
                        }
                    })
                }
                else -> {
                    // Following needs no confirmation, and the success path shows no toast, only
                    // the label update and the shared notification.
                    viewModel.starAnchor("" + userId)?.subscribe(object : RequestListener<Msg>(
                        viewModel
                    ) {
                        override fun onSuccess(data: Msg) {
                            GlobalViewModel.starAnchor()
                            requireView().findViewById<TextView>(R.id.tvFansLabel).text =
                                "${fansNumber!! + 1} " + getString(R.string.fansNum)
                        }

                        override fun onFail(e: Throwable) {
                            ToastUtils.showShort(R.string.subscribe_fail)
                        }
                    })
                }
            }
        }
        // Any change posted through starAnchor, from this fragment or elsewhere, restyles the
        // button.
        GlobalViewModel.starAnchor.observe(this) {
            setSubscribed()
        }
        // Applies the current follow state at once, so the button is right before any change is
        // posted.
        setSubscribed()
    }

    // Both states keep white text; only the label, the lvFocus background colour and the plus
    // icon's visibility differ.
    private fun setSubscribed() {
        if (GlobalViewModel.isStar("" + userId)) {
            starButton.setText(R.string.unsubscribe)
            starButton.setTextColor(getColor(R.color.white))
            lvFocus.setBackgroundColor(getColor(R.color._878787))
            imageAdd.gone()
        } else {
            starButton.setText(R.string.subscribe)
            starButton.setTextColor(getColor(R.color.white))
            lvFocus.setBackgroundColor(getColor(R.color._F0082E))
            imageAdd.visible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
