/*
 * Builds the rows of a lazy grid of posts. When called with a LazyGridScope, it reads the current
 * list from postsState and adds one grid item per element, with keys and content types worked out
 * from that list. The item body gets the shared states and both view models. It keeps no state of
 * its own, so each call uses whatever postsState holds at that moment.
 */
package app.feed.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.di2.ModuleDefinition
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.posts.presentation.view.IndexedContentType
import com.soldenor.modules.posts.presentation.view.IndexedItemKey
import com.soldenor.modules.posts.presentation.view.IndexedItemsContent
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel

class PostGridContent(
    private val postsState: MutableState<*>,
    private val spacing: Float,
    private val selectedState: MutableState<*>,
    private val viewModel: AddEditPostViewModel,
    private val formViewModel: VideoUploadViewModel,
    private val errorState: MutableState<*>,
    private val onPostClick: State<*>,
    private val listState: MutableState<*>,
) : Function1<LazyGridScope, kotlin.Unit> {

    override fun invoke(lazyGrid: LazyGridScope) {
        // postsState must hold a BaseUIModel whose data is a List, or this cast throws
        // ClassCastException.
        val rows = (postsState.value as BaseUIModel).data as List<*>
        // An empty list adds no items; a null span gives each item the grid's default single-cell
        // span.
        lazyGrid.items(
            count = rows.size,
            key = IndexedItemKey(ModuleDefinition(27), rows),
            span = null,
            contentType = IndexedContentType(rows),
            itemContent = composableLambdaInstance(
                1229287273,
                true,
                IndexedItemsContent(
                    rows, spacing, selectedState, viewModel, formViewModel, errorState, onPostClick, listState
                )
            )
        )
    }
}
