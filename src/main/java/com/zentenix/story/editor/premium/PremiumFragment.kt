/*
 * Offers the subscription. The button starts the purchase through PurchaseManager, which is set up
 * in onStart and cleaned up in onStop. While started, the fragment shows EventBus billing errors
 * as snack bars and polls SkuManager for the price until it is non-empty.
 */
package com.zentenix.story.editor.premium

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.billing.PurchaseManager
import com.zentenix.story.editor.billing.SkuManager
import com.zentenix.story.editor.databinding.FragmentPremiumBinding
import com.zentenix.story.editor.events.billing.BillingErrorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PremiumFragment : BaseFragment<FragmentPremiumBinding, PremiumViewModel>() {

    override val viewModel: PremiumViewModel by lazy {
        ViewModelProvider(this).get(PremiumViewModel::class.java)
    }

    // The billing client answers asynchronously and tells nobody when the price is known: re-read it until it is.
    private val showPriceWhenKnown = object : Runnable {
        override fun run() {
            binding.price.text = SkuManager.subscriptionPrice
            // Reposts itself every PRICE_CHECK_INTERVAL_MS while the text is empty, which comes to
            // five reads a second at 200 ms.
            if (binding.price.text.isEmpty()) binding.price.postDelayed(this, PRICE_CHECK_INTERVAL_MS)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_premium

    override fun onBindingCreated(binding: FragmentPremiumBinding) {
        binding.subscribe.setOnClickListener { PurchaseManager.getInstance().subscribe(requireActivity()) }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // Setup runs after registering, so a BillingErrorEvent posted during setup still reaches
        // onBillingError.
        PurchaseManager.getInstance().setup(requireActivity())
        // The first read is immediate, and a price that is already known ends polling at once.
        showPriceWhenKnown.run()
    }

    override fun onStop() {
        // Removing the pending callback stops polling before the fragment stops.
        binding.price.removeCallbacks(showPriceWhenKnown)
        PurchaseManager.getInstance().cleanUp()
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingError(event: BillingErrorEvent) {
        Snackbar.make(binding.root, event.errorMessage, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val PRICE_CHECK_INTERVAL_MS = 200L
    }
}
