package com.obberex.core.ui.components.pullrefresh

suspend fun onPostScrollEffect(
    connection: PullToRefreshNestedScrollConnection,
    consumed: Long,
) {
    val state = connection.pullState
    // The low 32 bits of the packed offset hold the y component.
    val dy = java.lang.Float.intBitsToFloat((consumed and 4294967295L).toInt())
    state.dispatchScroll(dy)
}
