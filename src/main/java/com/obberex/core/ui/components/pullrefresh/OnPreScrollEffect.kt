/*
 * Hands the available scroll amount straight to the pull state's dispatchScroll.
 */
package com.obberex.core.ui.components.pullrefresh

suspend fun onPreScrollEffect(
    connection: PullToRefreshNestedScrollConnection,
    available: Float,
) {
    connection.pullState.dispatchScroll(available)
}
