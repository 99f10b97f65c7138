package app.ui2

import com.soldenor.modules.cart.presentation.CartViewModel

/**
 * What the payment page reports to: the cart's view model (told the payment's outcome), the
 * navigation back out of the page, and the page that loaded last (kept as the page reports it).
 * Written from its callers: PaymentWebViewScreenContent (onPageLoaded) and
 * paymentWebViewScreenLoading (cartViewModel, onNavigate).
 */
class SinkContext(
    val cartViewModel: CartViewModel,
    val onNavigate: (Any) -> Unit,
) {
    /** The URL the page reported last when its loading ended; null before any page loaded. */
    var lastLoadedUrl: String? = null
        private set

    fun onPageLoaded(url: String?) {
        lastLoadedUrl = url
    }
}
