/*
 * Draws part of an item editor in Compose for the captured item, sending each edit to onUpdate as
 * a copied ItemInfoUI instead of changing the item itself. Kind 0 shows a text field bound to the
 * description, and any other kind shows one selectable chip for the status at the index it
 * receives. The remember keys make the handlers get rebuilt whenever the item or callback changes,
 * so they never copy an outdated item.
 */
package app.reports.itemui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.LabeledTextField
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import components.SelectableChip
import theme.LocalizedStrings

class StatusChipComposable(
    val item: ItemInfoUI,
    val onUpdate: (ItemInfoUI) -> Unit,
    val kind: Int,
) {
    // Kind 0 receives the AnimatedVisibility scope, any other kind receives the status index.
    @Composable
    operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val currentItem = item
                val callback = onUpdate
                val onValueChange = remember(callback, currentItem) {
                    { text: String -> callback(currentItem.copy(description = text)) }
                }
                // Pressing done has no effect, so only typing updates the item.
                val onDone = remember { { _: String -> } }
                LabeledTextField(
                    modifier = Modifier.fillMaxWidth(1.0f).padding(vertical = 8.dp),
                    label = LocalizedStrings.current.descriptionLabel,
                    value = currentItem.description ?: "",
                    onValueChange = onValueChange,
                    onDone = onDone,
                )
            }
            else -> {
                val statusIndex = arg as Int
                val currentItem = item
                // The status list must be non-null and must contain statusIndex, or this line
                // throws.
                val status = currentItem.status!![statusIndex]
                val callback = onUpdate
                val onClick = remember(callback, currentItem, status) {
                    { _: Boolean ->
                        callback(
                            currentItem.copy(
                                status = currentItem.status?.map { entry -> entry.copy(isSelected = entry == status) }
                            )
                        )
                    }
                }
                SelectableChip(
                    Modifier.padding(vertical = 4.dp),
                    status.name,
                    status.isSelected,
                    weight = 1.0f,
                    onClick = onClick,
                )
            }
        }
    }
}
