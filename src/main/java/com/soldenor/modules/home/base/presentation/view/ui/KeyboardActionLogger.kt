/*
 * Wraps a search callback so that each keyboard action logs a debug line and then forwards the
 * query unchanged.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import logging.AppLogger

internal class KeyboardActionLogger(
    val onSearch: Function1<String, Unit>
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        AppLogger.log("AppDebug, onKeyboardAction")
        onSearch.invoke(query)
    }
}
