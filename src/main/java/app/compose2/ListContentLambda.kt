/*
 * Fills a lazy list scope with one item per element of the list held in a state holder, picking
 * portal or child item builders by mode. The class is itself the list-content function, so its
 * fields are fixed at construction while the list is read again on each call. The item count, the
 * content-type object and the content lambda all come from one read, so they agree on length.
 */
package app.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.soldenor.modules.base.presentation.view.dialog.PortalsItemContent
import com.soldenor.modules.base.presentation.view.dialog.PortalsItemKey
import com.soldenor.modules.base.presentation.view.dialog.PortalsItems
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.parent.presentation.view.ChildItemContent
import com.soldenor.modules.home.parent.presentation.view.ChildItemKey
import com.soldenor.modules.home.parent.presentation.view.ChildItems
import state.StateHolder

class ListContentLambda(
    val items: StateHolder,
    val viewModel: AppInfoViewModel,
    val onSelect: () -> Unit,
    val selection: StateHolder,
    val mode: Int
) : (LazyListScope) -> Unit {

    // Mode 0 fills the portals list, any other mode fills the children list.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(scope: LazyListScope) {
        when (this.mode) {
            0 -> {
                // Throws if the holder's value is null or not a List; an empty list registers zero
                // items.
                val value = items.getValue() as List<*>
                val size = value.size
                val contentType = PortalsItems(PortalsItemKey.INSTANCE, value)
                val content = PortalsItemContent(value, viewModel, onSelect, selection)
                // Wraps the content as a tracked composable lambda.
                val itemContent = composableLambdaInstance(-632812321, true, content)
                // Passing null keys leaves items keyed by position.
                scope.items(size, null, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
            }
            else -> {
                // Same steps as the portals branch, using child builders.
                val value = items.getValue() as List<*>
                val size = value.size
                val contentType = ChildItems(ChildItemKey.INSTANCE, value)
                val content = ChildItemContent(value, viewModel, onSelect, selection)
                val itemContent = composableLambdaInstance(-632812321, true, content)
                scope.items(size, null, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}
