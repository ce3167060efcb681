package com.obtano.mosaique.ui.made.templates

/**
 * Nothing is logged or rethrown, so a failure leaves no trace.
 */
internal object DefaultOnError : (Throwable) -> Unit {

    // Default handler, ignores the error.
    override fun invoke(throwable: Throwable) {}

}
