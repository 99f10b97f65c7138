/*
 * Reads the current filter parameter from the communities view model and writes back a copy. The
 * copy takes its keyword, sort, location, selected tag ids and both single-tag ids from the
 * captured state holders. The callback runs afterwards.
 */
package app.community

import X.L_2
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel

class ApplyCommunityFilterAction(
    private val viewModel: CommunitiesViewModel,
    private val tagsState: L_2<*>,
    private val onFilterApplied: () -> Unit,
    private val keywordState: L_2<*>,
    private val sortState: L_2<*>,
    private val locationState: L_2<*>,
    private val firstTagState: L_2<*>,
    private val secondTagState: L_2<*>,
) : () -> Unit {
    override fun invoke() {
        val postFilter = viewModel.filterParam().value
        viewModel.filterParam().value = postFilter.copy(
            keyword = keywordState.value as String,
            sort = sortState.value as String,
            location = locationState.value as String,
            tags = ((tagsState.value as BaseUIModel<*>).data as Iterable<FilterTag>)
                .filter { it.isSelected }
                .map { it.id } as MutableList<String>,
            firstTagId = (firstTagState.value as FilterTag).id,
            secondTagId = (secondTagState.value as FilterTag).id,
        )
        // The callback runs only after the new filter value has been assigned, so it sees the
        // updated parameter.
        onFilterApplied.invoke()
    }
}
