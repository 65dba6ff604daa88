/*
 * Hosts the inbox chat screen as a container whose child fragment manager stacks the chat and
 * every later screen in one view. newInstance clears and saves the chat info in InboxChatUtils and
 * stores both callback interfaces in companion fields, so the fragment should be made through it
 * before any screen reads them. onViewCreated gives InboxChatController the chat fragment, reusing
 * one that the child manager restored. updateContent then slides further screens over it, each as
 * its own back-stack entry.
 */
package net.evlania.shared_ui.inbox.fragments.chat

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.FragmentInboxContainerBinding
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.callbacks.InboxGlobalEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatGeneralInfo
import net.evlania.shared_ui.inbox.model.chatModel.InboxChatAppointment
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

class InboxFragment : Fragment() {

    /**
     * Bound in onViewCreated; reading it before then throws, as with any unset lateinit property.
     */
    lateinit var binding: FragmentInboxContainerBinding

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances and read directly by the report
         * screens; it stays set until the next newInstance call replaces it.
         */
        var chatEventInterface: InboxChatEventInterface? = null
        var globalEventInterface: InboxGlobalEventInterface? = null

        fun newInstance(
            chatInfo: ChatGeneralInfo,
            apptDetails: InboxChatAppointment?,
            chatInterface: InboxChatEventInterface,
            globalInterface: InboxGlobalEventInterface,
            createPhoneBridgeFn: (participant: PhoneBridgeParticipantInfo?) -> Unit
        ): InboxFragment {
            // Cleared first so that nothing saved for an earlier chat is left next to the new
            // info.
            InboxChatUtils.clearChatInfo()
            InboxChatUtils.saveChatInfo(chatInfo, apptDetails, createPhoneBridgeFn)

            chatEventInterface = chatInterface
            globalEventInterface = globalInterface

            // The fragment carries no arguments; everything it needs was put in the shared state
            // above.
            return InboxFragment()
        }

        @JvmStatic
        fun hideSoftKeyboard(activity: Activity) {
            // This method is used to hide the keyboard
            try {
                val imm = activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // Find the currently focused view, so we can grab the correct window token from it.
                val view = activity.currentFocus
                // With no focused view the token is null, and that null is passed on as it is.
                val token = view?.windowToken
                imm.hideSoftInputFromWindow(token, 0)
            } catch (e: NullPointerException) {
                // Logged and not rethrown, so a failure to hide the keyboard never stops the
                // caller.
                Log.e("Soft Keyboard exception: ", "Exception: $e")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inbox_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInboxContainerBinding.bind(view)

        // After recreation the child manager brings back the chat fragment under this tag;
        // pointing the controller at it and returning avoids stacking a second copy.
        val restoredChat = childFragmentManager
            .findFragmentByTag("fragment_chat_container") as? InboxChatFragment
        if (restoredChat != null) {
            InboxChatController.inboxChatInstance = restoredChat
            return
        }

        val chatFragment = InboxChatFragment()
        InboxChatController.inboxChatInstance = chatFragment

        // The chat itself goes on the "inbox_chat_stack" back stack, so a pop that reaches this
        // entry reverses the replace and takes the chat out.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.inbox_chat_fragments_container,
                chatFragment,
                "fragment_chat_container"
            )
            .addToBackStack("inbox_chat_stack")
            .commit()
    }


    /**
     * Uses add, not replace, so the screens below stay underneath. Each call makes one back-stack
     * entry, so one pop removes only the newest screen, playing the same slide animations in
     * reverse.
     */
    fun updateContent(fragment: Fragment, fragTag: String) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
            .add(R.id.inbox_chat_fragments_container, fragment, fragTag)
            .addToBackStack("inbox_chat_stack")
            .commit()
    }

}
