/*
 * Wraps a Material 3 modal bottom sheet around a column holding an optional title header and the
 * caller's content. The sheet's dismissal goes straight to the caller's onDismiss.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.TitleText

/** A modal bottom sheet, full height when [fullScreen], with an optional [title] header. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    fullScreen: Boolean = false,
    title: String? = null,
    showHeader: Boolean = true,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // With fullScreen the partially expanded state is skipped, so the sheet opens fully expanded.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = fullScreen)
    ) {
        Column(modifier = if (fullScreen) modifier.fillMaxHeight() else modifier) {
            // The header needs both showHeader and a non-empty title. A null or empty title hides
            // it even when showHeader is true.
            if (showHeader && !title.isNullOrEmpty()) {
                TitleText(text = title, modifier = Modifier.fillMaxWidth().padding(16.dp))
            }
            content()
        }
    }
}
