/*
 * Builds the body of a modal sheet as a ColumnScope lambda. A padded header row appears when
 * showSheet is true or the title is non-empty. The row always holds the title and holds an action
 * icon only when both showSheet and showAction are true. content() is always emitted afterwards,
 * so a call with showSheet false and an empty title yields only the content.
 */
package app.ui.render

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.DialogButtonAction
import com.soldenor.modules.base.presentation.view.ui.HeaderText
import kotlinx.coroutines.CoroutineScope
import modifiers.appClickable
import resources.sheetActionIcon

// Content of a modal bottom sheet: an optional header row followed by the sheet's own content.
@OptIn(ExperimentalMaterial3Api::class)
internal fun ModalSheetContent(
    showSheet: Boolean,
    title: String,
    content: @Composable () -> Unit,
    showAction: Boolean,
    onAction: () -> Unit,
    dismissState: CoroutineScope,
    sheetState: SheetState
): @Composable ColumnScope.() -> Unit = {
    if (showSheet || title.length > 0) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp)
                .padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the title all the width the icon leaves, which keeps the icon at
            // the row's end; long titles wrap to at most five lines.
            HeaderText(
                modifier = Modifier.weight(1f), text = title, maxLines = 5
            )
            if (showSheet && showAction) {
                // The handler is remembered with these three keys, so it is reused across
                // recompositions and rebuilt only when one of them changes.
                val onClick = remember(onAction, dismissState, sheetState) {
                    DialogButtonAction(onAction, dismissState, sheetState)
                }
                showPainter(modifier = Modifier.appClickable(true, onClick), painter = sheetActionIcon())
            }

        }
    }

    content()
}
