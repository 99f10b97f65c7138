/*
 * Passes each query it receives straight to the wrapped search callback, unchanged.
 */
package com.soldenor.modules.home.base.presentation.view.ui

internal class SearchQueryForwarder(
    val onSearch: Function1<String, Unit>
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        onSearch.invoke(query)
    }
}
