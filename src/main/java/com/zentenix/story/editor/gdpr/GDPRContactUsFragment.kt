/*
 * Sends the user's email address and message as a GDPR ticket through NetworkRequestsManager, then
 * waits for the outcome on the EventBus. Tapping send disables the button. A success event shows a
 * confirmation toast and pops back. An error event re-enables the button and shows the event's
 * message. The fragment is registered with the bus only between onStart and onStop, so both
 * handlers run only while it is started.
 */
package com.zentenix.story.editor.gdpr

import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseSimpleFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.databinding.FragmentGdprContactUsBinding
import com.zentenix.story.editor.events.api.NetworkRequestErrorEvent
import com.zentenix.story.editor.events.api.NetworkRequestSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GDPRContactUsFragment : BaseSimpleFragment<FragmentGdprContactUsBinding>() {

    override fun getLayoutResId() = R.layout.fragment_gdpr_contact_us

    override fun onBindingCreated(binding: FragmentGdprContactUsBinding) {
        binding.toolbar.title.setText(R.string.gdpr_contact_us)
        binding.toolbar.back.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.btnSend.setOnClickListener {
            // Disabled so a second tap can't submit a second ticket while the first is pending;
            // only the error handler turns it back on.
            binding.btnSend.isEnabled = false
            NetworkRequestsManager.getInstance().submitGDPRTicket(
                requireContext(),
                binding.etvEmailAddress.text.toString(),
                binding.etvMessage.text.toString()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the unregister in onStop; the bus finds the handlers below only because they
        // are public and annotated with @Subscribe.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the toast and the navigation call need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkRequestSuccessEvent(event: NetworkRequestSuccessEvent) {
        Toast.makeText(requireContext(), R.string.gdpr_contact_us_sent, Toast.LENGTH_LONG).show()
        NavHostFragment.findNavController(this).popBackStack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkRequestErrorEvent(event: NetworkRequestErrorEvent) {
        binding.btnSend.isEnabled = true
        Toast.makeText(requireContext(), event.errorMessage, Toast.LENGTH_LONG).show()
    }
}
