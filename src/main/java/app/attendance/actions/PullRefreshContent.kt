/*
 * Composes a lazy grid of gallery entries inside a pull-to-refresh container's scope. On each run
 * that is not skipped, it first remembers a refresh callback built from the refreshing flag and
 * onRefresh, and hands it with gridState to GridStateEffect. It then remembers a
 * GalleryGridContent built from the list, the selection flags and the callbacks, and passes it as
 * the grid content. Both cached objects are rebuilt only when one of their inputs reports a
 * change, so recompositions with unchanged inputs give the grid the same content instance.
 */
package app.attendance.actions

import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.lambdas2.InvokeDelegate
import com.soldenor.core.GridStateEffectsKt

/**
 * Content of the pull-to-refresh container: a three-column lazy grid of gallery items.
 */
class PullRefreshContent(
    val gridState: LazyGridState,
    val galleryItems: List<Any?>,
    val isSingleSelectionModeEnabled: Boolean,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val isMultiSelectionModeEnabled: Boolean,
    val onToggleSelection: (Any?) -> Unit,
    val pullToRefreshState: Boolean,
    val onRefresh: () -> Unit,
    val loader: MutableState<*>,
    val errorContent: MutableState<*>,
    val noDataFound: MutableState<*>,
) : Function3<A.j, Composer, Int, Unit> {
    override fun invoke(
        scope: A.j,
        composer: Composer,
        flags: Int,
    ) {
        // When shouldExecute returns false, the composer skips to the group end and the previously
        // emitted grid stays as it was.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val columns = D.a_2(3)
            composer.startReplaceGroup(-865065455)
            val isRefreshing = pullToRefreshState
            val refreshingChanged = composer.changed(isRefreshing)
            val refresh = onRefresh
            // A new refreshing flag or a new onRefresh instance is enough to invalidate the
            // remembered callback.
            val refreshInvalid = refreshingChanged or composer.changed(refresh)
            var refreshCallback = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on first
            // composition, so the callback is built then as well as on any input change.
            if (refreshInvalid || refreshCallback === Composer.Empty) {
                refreshCallback = InvokeDelegate(isRefreshing, refresh, 2)
                composer.updateRememberedValue(refreshCallback)
            }
            GridStateEffectsKt.GridStateEffect(gridState, refreshCallback as () -> Unit, composer, 0)
            // The refresh cache lives inside this replace group, and each startReplaceGroup must
            // be paired with an endReplaceGroup before the next remembered slot is read.
            composer.endReplaceGroup()
            val fillModifier = s_2.c
            val spacing = 8f
            val verticalArrangement = androidx.compose.foundation.layout.b_2.g(spacing)
            val horizontalArrangement = androidx.compose.foundation.layout.b_2.g(spacing)
            val horizontalPadding = 5f
            val verticalPadding = 10f
            val contentPadding = A.D_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val items = galleryItems
            val singleSelection = isSingleSelectionModeEnabled
            val itemClick = onItemClick
            val itemLongClick = onItemLongClick
            val multiSelection = isMultiSelectionModeEnabled
            val toggleSelection = onToggleSelection
            // changedInstance compares the list by reference. A new list with equal contents
            // rebuilds the grid content, while mutating the same list in place does not.
            val contentInvalid = composer.changedInstance(items) or
                composer.changed(singleSelection) or
                composer.changed(itemClick) or
                composer.changed(itemLongClick) or
                composer.changed(multiSelection) or
                composer.changed(toggleSelection) or
                composer.changed(isRefreshing)
            // loader, errorContent and noDataFound are not among the keys, so passing different
            // MutableState instances alone keeps the earlier GalleryGridContent with its old
            // holders.
            val gridInvalid = composer.changed(false) or contentInvalid
            var content = composer.rememberedValue()
            if (gridInvalid || content === Composer.Empty) {
                content = GalleryGridContent(
                    items,
                    isRefreshing,
                    singleSelection,
                    itemClick,
                    itemLongClick,
                    multiSelection,
                    toggleSelection,
                    loader,
                    errorContent,
                    noDataFound,
                )
                composer.updateRememberedValue(content)
            }
            // The remembered GalleryGridContent is cast to the LazyGridScope receiver type the
            // grid takes; the same gridState is also given to GridStateEffect above.
            androidx.compose.foundation.lazy.grid.a_2.b(
                columns,
                fillModifier,
                gridState,
                contentPadding,
                verticalArrangement,
                horizontalArrangement,
                null,
                false,
                null,
                content as (LazyGridScope) -> Unit,
                composer,
                1772592,
                0,
                912,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
