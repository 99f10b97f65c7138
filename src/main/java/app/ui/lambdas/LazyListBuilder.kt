/*
 * Adds one lazy list item per element of items to the given LazyListScope and passes each element
 * to itemContent. Kind 0 and every other kind register the same items, with no keys.
 */
package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyListScope

class LazyListBuilder(
    private val kind: Int,
    private val itemContent: Function1<Any?, Unit>,
    private val items: List<Any?>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.items(count = items.size, key = null) { index ->
                    itemContent(items[index])
                }
            }
            else -> {
                scope.items(count = items.size, key = null) { index ->
                    itemContent(items[index])
                }
            }
        }
    }
}
