/*
 * Renders one entry of a report list and turns every edit into a whole new list handed to
 * onChange, never changing items in place. The variant number picks how the entry at index is cast
 * and drawn: 0 to 2 as InfoStatusUI selection rows, 3 as ReportToiletInfoUI with a count field and
 * option grids, and any other value as ItemInfoUI with two editable statuses. Each callback
 * rebuilds the list from the items captured in this composition. The caller must store the result
 * and recompose with it, or the edit will not appear and later edits will not build on it.
 */
package app.reports.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.checkWithTitleNext
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.base.presentation.view.ui.TextField
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import components.AppIcon
import components.PlayerViewModel
import components.itemClick
import grid.NonLazyGrid
import app.resources.drawables.DrawableResources
import modifiers.borderedBackground
import modifiers.noRippleClickable
import theme.LocalizedStrings
import theme.AppColors

/**
 * Content of the item at [index] in one of the report lists; [variant] selects the kind of list.
 * Every change is reported through [onChange] with the updated list.
 */
@Composable
fun ReportItemsContent(
    variant: Int,
    onChange: (List<Any?>) -> Unit,
    items: List<*>,
    index: Int,
) {
    // The element at index must be of the type the chosen branch casts to, or the cast throws
    // ClassCastException; an index outside the list throws before anything is drawn.
    when (variant) {
        0 -> {
            val item = items[index] as InfoStatusUI
            Column(Modifier.fillMaxWidth()) {
                // Note visibility is remembered outside key(item), so it survives the item being
                // replaced after each edit. It belongs to this call's position rather than to a
                // particular item, and it starts hidden.
                val showNote = remember { mutableStateOf(false) }
                // The key is the item value, so when an edit produces an item not equal to the old
                // one, the row counts as new and any state remembered inside it is dropped.
                key(item) {
                    Row(Modifier.fillMaxWidth()) {
                        // The checked value replaces isSelected on every element equal to item, so
                        // two identical entries would change together; all other elements pass
                        // through unchanged.
                        checkWithTitleNext(
                            Modifier.weight(1f).padding(end = 8.dp),
                            item.name,
                            item.isSelected,
                            textScale = 1f,
                        ) { checked ->
                            onChange(items.map { if (it == item) item.copy(isSelected = checked) else it })
                        }
                        // Tapping the note label flips showNote without a ripple and sends nothing
                        // to onChange, since visibility is local UI state.
                        AppText(
                            text = LocalizedStrings.current.note,
                            modifier = Modifier.padding(3.dp).noRippleClickable(true) { showNote.value = !showNote.value },
                            color = AppColors.noteToggle,
                        )
                    }
                }
                if (showNote.value) {
                    // A null note shows as an empty field, and the first keystroke stores a
                    // non-null string: typing "a" into a null note sends an item whose note is
                    // "a".
                    TextField(
                        value = item.note ?: "",
                        onValueChange = { note -> onChange(items.map { if (it == item) item.copy(note = note) else it }) },
                        label = LocalizedStrings.current.note,
                        modifier = Modifier.fillMaxWidth().padding(5.dp).heightIn(min = 70.dp, max = 100.dp),
                        onFocusChange = {},
                    )
                }
            }
        }
        1 -> {
            val item = items[index] as InfoStatusUI
            key(item) {
                // Same selection update as the row in variant 0, drawn with itemClick and no
                // modifier.
                itemClick(Modifier, item.name, item.isSelected, textScale = 1f) { checked ->
                    onChange(items.map { if (it == item) item.copy(isSelected = checked) else it })
                }
            }
        }
        2 -> {
            val item = items[index] as InfoStatusUI
            key(item) {
                // Same as variant 1 but drawn with checkWithTitleNext, and without the note toggle
                // of variant 0.
                checkWithTitleNext(Modifier, item.name, item.isSelected, textScale = 1f) { checked ->
                    onChange(items.map { if (it == item) item.copy(isSelected = checked) else it })
                }
            }
        }
        3 -> {
            val item = items[index] as ReportToiletInfoUI
            // Keyed and updated by position rather than by value, so editing numberOfTimes keeps
            // this block's identity even though the item changes.
            key(index) {
                Column(Modifier.fillMaxWidth()) {
                    Column(Modifier.fillMaxWidth()) {
                        Row(Modifier.fillMaxWidth()) {
                            // numberOfTimes is passed through as typed text; the number keyboard
                            // only shapes input, and nothing here parses or range-checks the
                            // value.
                            TextField(
                                value = item.numberOfTimes,
                                onValueChange = { value ->
                                    onChange(items.mapIndexed { i, it -> if (i == index) item.copy(numberOfTimes = value) else it })
                                },
                                label = LocalizedStrings.current.numberOfTimes,
                                modifier = Modifier.widthIn(min = 80.dp),
                                keyboardType = KeyboardType.Number,
                            )
                            // the first entry has no remove button
                            if (index != 0) {
                                AppIcon(
                                    Modifier.padding(20.dp).height(30.dp).clickable {
                                        // Removal drops only the element at index: with three
                                        // entries, removing index 1 sends entries 0 and 2. Index 0
                                        // never shows this button, so the first entry cannot be
                                        // removed from this block.
                                        onChange(items.filterIndexed { i, _ -> i != index })
                                    },
                                    DrawableResources.removeIcon(),
                                )
                            }
                        }
                    }
                    // Copied to a local so the null check smart-casts it, and the option lambdas
                    // below capture this same list.
                    val type = item.type
                    if (type != null) {
                        // Two columns with one cell per option; a null list hides the grid, while
                        // an empty list gives zero cells.
                        NonLazyGrid(
                            columns = 2,
                            itemCount = type.size,
                            modifier = Modifier.padding(top = 10.dp),
                        ) { typeIndex ->
                            val option = type[typeIndex]
                            itemClick(Modifier, option.name, option.isSelected, textScale = 1f) { checked ->
                                onChange(items.mapIndexed { i, it ->
                                    if (i == index) {
                                        // Only options equal to the tapped one get the new flag.
                                        // With type [A selected, B not] and B checked, the item
                                        // becomes [A selected, B selected] while place is left as
                                        // is.
                                        item.copy(type = type.map { o -> if (o == option) o.copy(isSelected = checked) else o })
                                    } else {
                                        it
                                    }
                                })
                            }
                        }
                    }
                    // Works like type, but writes back into place and leaves type untouched.
                    val place = item.place
                    if (place != null) {
                        NonLazyGrid(
                            columns = 2,
                            itemCount = place.size,
                            modifier = Modifier.padding(top = 10.dp),
                        ) { placeIndex ->
                            val option = place[placeIndex]
                            itemClick(Modifier, option.name, option.isSelected, textScale = 1f) { checked ->
                                onChange(items.mapIndexed { i, it ->
                                    if (i == index) {
                                        item.copy(place = place.map { o -> if (o == option) o.copy(isSelected = checked) else o })
                                    } else {
                                        it
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
        else -> {
            val item = items[index] as ItemInfoUI
            // Keyed by item value like variants 0 to 2, yet the updates below replace by index, so
            // equal entries elsewhere in the list are left alone.
            key(item) {
                Column(Modifier.fillMaxWidth()) {
                    Column(Modifier.fillMaxWidth()) {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            // A null status falls back to blank placeholders. A non-null status
                            // must hold at least two entries, since both indexes are read
                            // directly.
                            val firstStatus = item.status?.get(0) ?: InfoStatusUI("", "", false, null)
                            val secondStatus = item.status?.get(1) ?: InfoStatusUI("", "", false, null)
                            AppIcon(
                                Modifier.padding(10.dp).height(30.dp).clickable {
                                    // Unlike variant 3, every entry here has a remove button,
                                    // including the first, and it drops only the element at index.
                                    onChange(items.filterIndexed { i, _ -> i != index })
                                },
                                DrawableResources.removeIcon(),
                                colorFilter = ColorFilter.tint(AppColors.removeIconTint),
                            )
                            Row(Modifier.alignByBaseline()) {
                                // isEmpty() picks the empty or normal border and background
                                // colors. An edit always writes back exactly two statuses: with a
                                // null status, renaming the first gives [value, blank
                                // placeholder], and any entries past the second are dropped.
                                PlayerViewModel(
                                    Modifier.padding(horizontal = 5.dp, vertical = 5.dp).alignByBaseline()
                                        .borderedBackground(
                                            borderColor = if (firstStatus.isEmpty()) AppColors.emptyStatusBorder else AppColors.statusBorder,
                                            backgroundColor = if (firstStatus.isEmpty()) AppColors.emptyStatusBackground else AppColors.statusBackground,
                                        )
                                        .padding(5.dp),
                                    firstStatus.name,
                                    LocalizedStrings.current.firstStatus,
                                ) { value ->
                                    onChange(items.mapIndexed { i, it ->
                                        if (i == index) item.copy(status = listOf(firstStatus.copy(name = value), secondStatus)) else it
                                    })
                                }
                                // Mirrors the first status: it keeps the first as read and
                                // replaces only the second's name.
                                PlayerViewModel(
                                    Modifier.padding(horizontal = 5.dp, vertical = 5.dp).alignByBaseline()
                                        .borderedBackground(
                                            borderColor = if (secondStatus.isEmpty()) AppColors.emptyStatusBorder else AppColors.statusBorder,
                                            backgroundColor = if (secondStatus.isEmpty()) AppColors.emptyStatusBackground else AppColors.statusBackground,
                                        )
                                        .padding(5.dp),
                                    secondStatus.name,
                                    LocalizedStrings.current.secondStatus,
                                ) { value ->
                                    onChange(items.mapIndexed { i, it ->
                                        if (i == index) item.copy(status = listOf(firstStatus, secondStatus.copy(name = value))) else it
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
