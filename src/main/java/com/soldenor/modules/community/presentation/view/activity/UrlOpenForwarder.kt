/*
 * Passes each URL it receives, unchanged, to the wrapped onUrlOpen callback.
 */
package com.soldenor.modules.community.presentation.view.activity

private class UrlOpenForwarder(
    private val onUrlOpen: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        onUrlOpen(url)
    }
}
