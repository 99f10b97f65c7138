/*
 * Turns a boolean into a city or district selection on the view model. True selects a copy of the
 * tag marked selected and also passes that copy to onResult, while false clears the selection with
 * an empty tag and reports nothing. kind picks the city branch at 0 and the district branch for
 * every other value.
 */
package filterui

import app.community.serializers.FilterTagEmpty
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel

class FilterToggleAction(
    val viewModel: CountriesViewModel,
    val tag: FilterTag,
    val onResult: (Any?) -> Any?,
    val kind: Int, // 0 = selectCity branch, otherwise selectDistrict branch
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 must be a Boolean, or this cast throws ClassCastException before the view
                // model is touched.
                val isSelected = p1 as Boolean
                if (isSelected) {
                    viewModel.selectCity(tag.copy(isSelected = true))
                    onResult(tag.copy(isSelected = true))
                } else {
                    viewModel.selectCity(FilterTagEmpty.create())
                }
            }
            else -> {
                val isSelected = p1 as Boolean
                if (isSelected) {
                    viewModel.selectDistrict(tag.copy(isSelected = true))
                    onResult(tag.copy(isSelected = true))
                } else {
                    viewModel.selectDistrict(FilterTagEmpty.create())
                }
            }
        }
        // Unit is returned whichever branch ran.
        return Unit
    }
}
