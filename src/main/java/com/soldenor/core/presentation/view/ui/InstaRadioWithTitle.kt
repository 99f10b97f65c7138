/*
 * Lays out a radio button and a title in one row, where a tap on the row, the radio or the title
 * toggles a selection and reports the new value through onSelect. The title's size and colour
 * follow the remembered flag. The radio button is passed the checked parameter rather than that
 * flag, so what it shows comes from its own remembered state inside InstaKidsRadioButton.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors.Blue
import theme.AppColors.SteelGray
import androidx.compose.material3.Text
import typography.TBase

@Composable
fun InstaRadioWithTitleNext(
    modifier: Modifier,
    title: String,
    checked: Boolean = false,
    weight: Float? = 1f,
    onSelect: (Boolean) -> Unit
) {
    // Seeded once from checked. A tap on the radio, the row or the title changes it, and it drives the
    // title's style and colour.
    var isChecked by remember { mutableStateOf(checked) }

    Row(
        modifier = modifier.clickable {
            // Flips the local state and reports the new value.
            isChecked = !isChecked
            onSelect(isChecked)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // This shadows the caller's modifier inside the row. With weight null the title takes its
        // natural width; otherwise it takes its weighted share of the row's leftover width. The
        // caller's modifier stays on the Row itself.
        val modifier = if (weight == null) Modifier else Modifier.weight(weight)
        InstaKidsRadioButton(
            checked = checked,
                    modifier = Modifier
                        .size(30.dp)
                        .padding(horizontal = 8.dp),
                    onCheck = {
                        isChecked = it
                        onSelect(it)
                    })
            Text(
                text = title,
                textAlign = TextAlign.Start,
                style = if (!isChecked) TBase.bold12 else TBase.bold14,
                color = if (isChecked) Blue else SteelGray,
                modifier = modifier.clickable {
                    // The title's own clickable handles taps on the text, so a single tap flips
                    // the state once here rather than also going through the row.
                    isChecked = !isChecked
                    onSelect(isChecked)
                }
            )

    }
}
