/*
 * A text layout callback that writes into three states owned by the caller and reads only maxLines
 * and isExpanded itself.
 */
package app.ui.render

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// Records where the last allowed line ends once the collapsed text overflows.
internal class OverflowLineCallback(
    private val maxLines: Int,
    private val isExpanded: MutableState<Boolean>,
    private val hasOverflow: MutableState<Boolean>,
    private val lastVisibleOffset: MutableState<Int>
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        if (!isExpanded.value && textLayoutResult.hasVisualOverflow) {
            hasOverflow.value = true
            // With maxLines 3 this reads the end of line index 2, and hasOverflow is only ever set
            // to true here.
            val lastLineIndex = maxLines - 1
            lastVisibleOffset.value = textLayoutResult.multiParagraph
                .getLineEnd(lastLineIndex, visibleEnd = false)
        }
    }
}
