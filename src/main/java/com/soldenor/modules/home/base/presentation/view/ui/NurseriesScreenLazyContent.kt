/*
 * Fills a lazy list with the nurseries screen in a fixed top-to-bottom order: a search header, a
 * nurseries filter, a loading item, a communities item, one row per community and an end-of-list
 * item. The constructor holds the screen's shared states, view model and callbacks. Each item
 * builder is given only the values it reads.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import nursery.NurseryItem
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel

internal class NurseriesScreenLazyContent(
    private val spacing: Dp,
    private val contentPadding: Dp,
    private val onClick: () -> Unit,
    private val columns: Int,
    private val nurseries: MutableState<List<NurseryItem>>,
    private val expanded: MutableState<Boolean>,
    private val listModel: State<BaseListUIModel<CommunityUI>>,
    private val isLoadingMore: State<Boolean>,
    private val scrolledToEnd: State<Boolean>,
    private val viewModel: CommunitiesViewModel,
    private val onSearchQuery: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * The community data is read once for each run of this builder, so the rows match the list
     * model at that moment.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(content = composableLambdaInstance(-685745370, true, SearchHeaderItem(spacing, contentPadding, onClick, columns)))
        scope.item(content = composableLambdaInstance(-1087676593, true, NurseriesFilterItem(nurseries, contentPadding, columns)))
        scope.item(content = composableLambdaInstance(-1163515154, true, LoadingItem(expanded)))
        scope.item(content = composableLambdaInstance(-1239353715, true, CommunitiesItem(listModel, isLoadingMore, scrolledToEnd, viewModel)))
        // One lazy item per community of the current list model
        val data = listModelValue(listModel).data
        // The key is declared nullable. If it were null, no key provider would be passed and the
        // rows would be keyed by position.
        val key: ((CommunityUI) -> Any)? = CommunityItemKey
        val contentType: (CommunityUI) -> Any? = NoContentType
        // Adds data.size rows. An empty list adds no rows, so the end-of-list item comes straight
        // after the communities item.
        scope.items(
            data.size,
            if (key != null) CommunityKeyAt(key, data) else null,
            CommunityContentTypeAt(contentType, data),
            composableLambdaInstance(-632812321, true, CommunityItemAt(data, onSearchQuery, columns))
        )
        scope.item(content = composableLambdaInstance(-1315192276, true, EndOfListItem(scrolledToEnd, listModel)))
    }
}
