package com.arkivanov.essenty.backhandler

/** Notifies [dispatcher] whenever a callback's enabled state changes; the new value itself is ignored. */
internal fun onCallbackEnabledChanged(dispatcher: a_2): (Boolean) -> Unit = { _ ->
    dispatcher.a()
}
