package com.soldenor.modules.base.presentation.viewmodel

/**
 * Emits the given deep link to the view model's deep link flow.
 */
internal class SetDeepLinkEmitter(
    private val viewModel: SharedNavigationViewModel,
    private val deepLink: String,
) {

    suspend operator fun invoke() {
        // The link is passed through unchanged; an empty string is emitted as is.
        viewModel.deepLinks.emit(deepLink)
    }
}
