/*
 * Wraps the Material 3 radio button in app colours and keeps its own selected flag. Each click
 * toggles that flag and reports the new value through onCheck.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import theme.AppColors.Blue
import theme.AppColors.SteelGray

@Composable
fun InstaKidsRadioButton(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheck: (Boolean) -> Unit
) {
    // checked is read only on first composition.
    var isChecked by remember { mutableStateOf(checked) }
    val colors = RadioButtonDefaults.colors(selectedColor = Blue, unselectedColor = SteelGray)

    // A click flips the flag both ways, so tapping a selected button deselects it and reports
    // false.
    RadioButton(
        selected = isChecked,
        onClick = {
            isChecked = !isChecked
            onCheck(isChecked)
        },
        enabled = true,
        colors = colors,
        modifier = modifier
    )
}
