/*
 * Renders a tappable label next to a checkbox in two layouts: title then box, or box then title.
 * Each layout keeps its own Boolean state, seeded from checked. Tapping the row, the title or the
 * box changes that state and passes the new value to onSelect. The title's colour and font weight
 * follow the same state.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.core.presentation.view.ui.InstaKidsCheckbox as InstaCheckBox
import typography.AppFonts

@Composable
fun InstaCheckWithTitle(
    modifier: Modifier,
    title: String,
    checked: Boolean = false,
    weight: Float? = 1f,
    onSelect: (Boolean) -> Unit
) {

    // remember has no key, so checked seeds the state only once; passing a different checked later
    // does not reset it.
    val checkedState: MutableState<Boolean> = remember {
        mutableStateOf(checked)
    }

    Row(
        modifier = modifier
            .clickable {
                // Flips checkedState and reports the new value, in step with the box callback.
                checkedState.value = !checkedState.value
                onSelect(checkedState.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MessageText(
            modifier = Modifier.run {
                // A null weight leaves the title modifier unchanged; otherwise the RowScope weight
                // applies, so 1f lets the title take the row width left after the 30dp box.
                weight?.let {
                    weight(it)
                } ?: this
            }.noRippleClickable {
                // A tap on the title flips the state without a ripple, the same as a tap on the
                // row.
                checkedState.value = !checkedState.value
                onSelect(checkedState.value)
            },
            message = title,
            fontColor = if (checkedState.isChecked) AppColors.selectedColor else AppColors.unselectedColor,
            fontWeight = if (checkedState.value) AppFonts.selectedFont else AppFonts.unselectedFont,
        )
        // size comes before padding, so the box draws inside 30 - 5 - 5 = 20dp of width.
        InstaCheckBox(
            modifier = Modifier
                .size(30.dp)
                .padding(horizontal = 5.dp),
            checked = checkedState.value
        ) { isBoxChecked ->
            checkedState.value = isBoxChecked
            // The box reports its own new state, which is stored as given rather than flipped.
            onSelect(checkedState.value)
        }
    }
}

/**
 * Behaves like InstaCheckWithTitle but puts the box first, with wider end padding that leaves 30 -
 * 5 - 10 = 15dp of width for the box.
 */
@Composable
fun InstaCheckWithTitleNext(
    modifier: Modifier,
    title: String,
    checked: Boolean = false,
    weight: Float? = 1f,
    onSelect: (Boolean) -> Unit
) {

    val checkedState: MutableState<Boolean> = remember {
        mutableStateOf(checked)
    }

    Row(
        modifier = modifier
            .clickable {
                checkedState.value = !checkedState.value
                onSelect(checkedState.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted modifier is built here, inside the Row scope, and the title's tap handler
        // is added when MessageText is called.
        val titleModifier = Modifier.run {
            weight?.let {
                weight(it)
            } ?: this
        }
        InstaCheckBox(
            modifier = Modifier
                .size(30.dp)
                .padding(start = 5.dp, end = 10.dp),
            checked = checkedState.isCheckedNext
        ) { isBoxChecked ->
            checkedState.value = isBoxChecked
            onSelect(checkedState.value)
        }
        MessageText(
            modifier = titleModifier.noRippleClickable {
                checkedState.value = !checkedState.value
                onSelect(checkedState.value)
            },
            message = title,
            fontColor = if (checkedState.value) AppColors.selectedColor else AppColors.unselectedColor,
            fontWeight = if (checkedState.value) AppFonts.selectedFont else AppFonts.unselectedFont,
        )
    }
}

/**
 * Both getters only read the state's value, so they return what checkedState.value would.
 */
private val MutableState<Boolean>.isChecked get() = this.value
private val MutableState<Boolean>.isCheckedNext get() = this.value
