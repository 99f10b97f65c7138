package com.soldenor.modules.home.base.presentation.view.ui

import tr.a_2

internal class KeyboardActionLogger(
    val onSearch: Function1<String, Unit>
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // Logs before forwarding, so the log line is written even if onSearch throws.
        a_2.a.a("AppDebug, onKeyboardAction")
        onSearch.invoke(query)
    }
}
