/*
 * A search callback that accepts any query and does nothing with it.
 */
package com.soldenor.modules.home.base.presentation.view.ui

internal object IgnoreSearchQuery : Function1<String, Unit> {
    override fun invoke(query: String) {
    }
}
