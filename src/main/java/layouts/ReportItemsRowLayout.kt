package layouts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lays [count] report items out in rows of at most [maxTabLimit] columns of equal width (a short
 * last row keeps its cells at that width); [content] draws the item at an index.
 */
@Composable
fun ReportItemsRowLayout(
    maxTabLimit: Int,
    count: Int,
    modifier: Modifier,
    content: @Composable (Int) -> Unit
) {
    val perRow = maxTabLimit.coerceAtLeast(1)
    Column(modifier) {
        for (start in 0 until count step perRow) {
            Row(Modifier.fillMaxWidth()) {
                for (index in start until start + perRow) {
                    if (index < count) {
                        Column(Modifier.weight(1f)) { content(index) }
                    } else {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
