package com.soldenor.core.country_code.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.CountryEntry

/*
 * The parts of the country list's items(...) call that the app's navigation lambda
 * (RouteBuilderLambda kind 3) puts together: the content type of a row, the content type by
 * index, and one row.
 */

/** A country row's content type: none, as items(...) gives by default. */
object CountrySelectionDefault1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

/** The content type of the row at an index: [contentType] of the country there. */
class CountrySelectionDefault3(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/** The row at an index: the country there, [onCountryClick] on a tap. */
class CountrySelectionDefault4(
    private val countries: List<*>,
    private val onCountryClick: Function1<*, *>,
    @Suppress("unused") private val modifier: Modifier,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        scope.CountryListItemContent(countries as List<CountryEntry>, onCountryClick as (CountryEntry) -> Unit, index)
    }
}
