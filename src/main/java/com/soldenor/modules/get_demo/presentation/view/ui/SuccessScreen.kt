/*
 * Shows a large check icon above a centred message, inside a column whose size and place come from
 * the caller's modifier.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.TitleText
import theme.AppColors

/** A done mark with a message, centred in the given modifier (the "request sent" screens). */
@Composable
fun SuccessScreen(modifier: Modifier, message: String) {
    // Centring has visible effect only when the modifier gives the column more room than its
    // children need.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description leaves this decorative icon out of accessibility reading; the
        // message carries the meaning.
        Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = AppColors.confirmColor, modifier = Modifier.size(80.dp))
        TitleText(text = message, modifier = Modifier.padding(20.dp), textAlign = TextAlign.Center)
    }
}
