/*
 * Adds one lazy-list row per element of the list held in the current UI state, using the city spec
 * and content when kind is 0 and the district ones for any other value. Both branches read
 * uiState.value as a BaseUIModel whose data is a List, build a spec and row content from that same
 * list, pass the content through a_2, and hand the count, spec and result to scope.items.
 */
package filterui

import androidx.compose.foundation.lazy.LazyListScope
import app.state.ViewData
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.countries.presentation.view.ui.CitiesItemContent
import com.soldenor.modules.countries.presentation.view.ui.CitiesItemsKeys
import com.soldenor.modules.countries.presentation.view.ui.CitiesItemsSpec
import com.soldenor.modules.countries.presentation.view.ui.DistrictsItemContent
import com.soldenor.modules.countries.presentation.view.ui.DistrictsItemsKeys
import com.soldenor.modules.countries.presentation.view.ui.DistrictsItemsSpec
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel

class LazyItemsBuilder(
    val uiState: ViewData<*>,
    val viewModel: CountriesViewModel,
    val onSelect: (Any?) -> Any?,
    val kind: Int, // which branch we represent
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // p1 must be the LazyListScope being filled, or this cast throws.
        val scope = p1 as LazyListScope
        when (kind) {
            0 -> {
                // Both casts throw if the state does not hold a BaseUIModel with a List. The row
                // count, the spec and the content all come from this one list, so they stay in
                // step.
                val data = (uiState.value as BaseUIModel<*>).data as List<*>
                val size = data.size
                val spec = CitiesItemsSpec(CitiesItemsKeys, data)
                val content = CitiesItemContent(data, viewModel, onSelect)
                val composableLambda =
                    androidx.compose.runtime.internal.a_2(true, -632812321, content)
                // Passing null in the key slot leaves rows keyed by position, and spec goes in the
                // contentType slot.
                scope.items(size, null, spec, composableLambda)
            }
            else -> {
                val data = (uiState.value as BaseUIModel<*>).data as List<*>
                val size = data.size
                val spec = DistrictsItemsSpec(DistrictsItemsKeys, data)
                val content = DistrictsItemContent(data, viewModel, onSelect)
                val composableLambda =
                    androidx.compose.runtime.internal.a_2(true, -632812321, content)
                // Same call as the city branch, with the district spec and content in place.
                scope.items(size, null, spec, composableLambda)
            }
        }
        return Unit
    }
}
