/*
 * Acts as a LazyListScope builder: invoking it adds one lazy list item per element of items, each
 * drawn by the stored content lambda, whatever the value of kind.
 */
package app.nav.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

class LazyItemsBuilder(
    private val items: List<Any>,
    private val itemContent: @Composable LazyItemScope.(Any) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> lazyListScope.items(items, itemContent = itemContent)
            else -> lazyListScope.items(items, itemContent = itemContent)
        }
    }
}
