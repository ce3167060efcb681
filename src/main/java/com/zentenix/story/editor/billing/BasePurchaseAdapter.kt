/*
 * Gives subclasses ready-made listeners for each billing step: setup, item query, purchase,
 * clean-up and acknowledgement. Successes only log through Timber, except a successful item query,
 * which also stores in Preferences whether SkuManager reports a purchased subscription. Every
 * error callback goes through handleError, which always logs and, for purchase errors only, posts
 * a BillingErrorEvent on the default EventBus.
 */
package com.zentenix.story.editor.billing

import android.content.Context
import com.zentenix.story.editor.billing.interfaces.OnAcknowledgePurchaseListener
import com.zentenix.story.editor.billing.interfaces.OnCleanUpListener
import com.zentenix.story.editor.billing.interfaces.OnPurchaseItemListener
import com.zentenix.story.editor.billing.interfaces.OnQueryItemsListener
import com.zentenix.story.editor.billing.interfaces.OnSetupListener
import com.zentenix.story.editor.events.billing.BillingErrorEvent
import com.zentenix.story.editor.util.Preferences
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

abstract class BasePurchaseAdapter {

    /**
     * Starts null and is never assigned in this class, so a subclass must set it before using it.
     */
    protected var context: Context? = null

    protected val setupListener: OnSetupListener = object : OnSetupListener {

        override fun onSetupError(tag: String, errorMessage: String) {
            handleError(tag, errorMessage, false)
        }

        override fun onSetupSuccess(tag: String) {
            Timber.d("%s - setup is successful", tag)
        }
    }

    protected val queryItemsListener: OnQueryItemsListener = object : OnQueryItemsListener {

        override fun onQueryItemsError(tag: String, errorMessage: String) {
            handleError(tag, errorMessage, false)
        }

        override fun onQueryItemsSuccess(context: Context, tag: String) {
            Timber.d("%s - items query is successful", tag)
            // Writes the result after every successful query, so a false result overwrites an
            // earlier true one.
            Preferences.setHasSubscriptionPurchased(context, SkuManager.hasSubscriptionPurchased(context))
        }
    }

    protected val purchaseItemListener: OnPurchaseItemListener = object : OnPurchaseItemListener {

        override fun onPurchaseItemError(tag: String, errorMessage: String) {
            // Passes true, so only purchase failures become an event; errors from other steps are
            // only logged.
            handleError(tag, errorMessage, true)
        }

        override fun onPurchaseItemSuccess(tag: String, sku: String) {
            Timber.d("%s - item purchase is successful", tag)
        }
    }

    /**
     * Declared var, unlike the listeners above, so a subclass may replace it.
     */
    protected var cleanUpListener: OnCleanUpListener = object : OnCleanUpListener {

        override fun onCleanUpError(tag: String, errorMessage: String) {
            handleError(tag, errorMessage, false)
        }

        override fun onCleanUpSuccess(tag: String) {
            Timber.d("%s - clean up is successful", tag)
        }
    }

    protected var acknowledgePurchaseListener: OnAcknowledgePurchaseListener = object : OnAcknowledgePurchaseListener {

        override fun onAcknowledgePurchaseError(tag: String, errorMessage: String) {
            handleError(tag, errorMessage, false)
        }

        override fun onAcknowledgePurchaseSuccess(tag: String) {
            Timber.d("%s - purchase acknowledgement is successful", tag)
        }
    }

    private fun handleError(tag: String, errorMessage: String, shouldShowSnackBar: Boolean) {
        // Wraps the text in an Exception so Timber logs it as an error, although nothing was
        // thrown.
        Timber.e(Exception("$tag $errorMessage"))
        if (shouldShowSnackBar) {
            // The event takes the message first and the tag second.
            EventBus.getDefault().post(BillingErrorEvent(errorMessage, tag))
        }
    }
}
