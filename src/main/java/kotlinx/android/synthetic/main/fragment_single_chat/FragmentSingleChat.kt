// View properties of layout fragment_single_chat, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.fragment_single_chat

import com.velvera.live.R

/**
 * Cast to the app's ChatLayout; reading it while the fragment has no view throws.
 */
val androidx.fragment.app.Fragment.chatLayout: com.velvera.live.room.chat.ChatLayout get() = requireView().findViewById(R.id.chatLayout)
