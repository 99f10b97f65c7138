/*
 * Draws a full-width lazy-list row with a "filter" label and a filter icon at its start; tapping
 * either one sets the caller's showFilter state to true, and the caller decides what that opens.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.LocalAppStrings
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import theme.AppColors

@Composable
internal fun LazyItemScope.FilterIconRow(showFilter: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp),
    ) {
        // The click area covers only the label and icon, aligned to the start of the padded box,
        // not the whole row width.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable {
                    // This only ever sets the flag to true, so whoever owns showFilter must set it
                    // back to false when the filter is dismissed.
                    showFilter.value = true
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SoldeNorToolBarCompose(
                Modifier.padding(end = 4.dp),
                LocalAppStrings.current.filter,
                color = AppColors.accentColor,
            )
            // The text beside it already names the action, so the icon has no content description
            // of its own.
            Image(
                painter = painterResource(id = com.soldenor.R.drawable.ic_filter),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
