/*
 * Stores a picked filter tag in one of the countries view model's two tag slots and then sets the
 * loading flag false. caseIndex 0 writes the first slot, and any other value writes the second.
 */
package app.community

import X.L_2
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel

class FilterTagSelectAction(
    private val countriesViewModel: CountriesViewModel,
    private val loadingState: L_2<Boolean>,
    private val caseIndex: Int,
) : (FilterTag) -> Unit {
    override fun invoke(it: FilterTag) {
        when (caseIndex) {
            0 -> {
        countriesViewModel.firstTag().value = it
        loadingState.value = false
            }
            else -> {
        countriesViewModel.secondTag().value = it
        loadingState.value = false
            }
        }
    }
}
