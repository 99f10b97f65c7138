/*
 * Wraps the Material 3 checkbox in app colours, blue when checked and steel gray when not. It
 * keeps a local copy of the value so a tap shows at once, then reports the value through onCheck.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import theme.AppColors.Blue
import theme.AppColors.SteelGray

@Composable
fun InstaKidsCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheck: (Boolean) -> Unit
) {
    // Seeded from checked and reset whenever checked changes, so the box follows the caller's value.
    var isChecked by remember(checked) { mutableStateOf(checked) }
    val colors = CheckboxDefaults.colors(checkedColor = Blue, uncheckedColor = SteelGray)

    // The box is always enabled, and the new value replaces the local copy before the callback
    // runs.
    Checkbox(
        checked = isChecked,
        onCheckedChange = {
            isChecked = it
            onCheck(it)
        },
        enabled = true,
        colors = colors,
        modifier = modifier
    )
}
