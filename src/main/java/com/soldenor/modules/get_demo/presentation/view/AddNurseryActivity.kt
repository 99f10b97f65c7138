/*
 * Shows the demo request screen full size and lays a city picker dialog over it. Both share one
 * CountriesViewModel, so a picked city is written into that view model's selectedCity. A
 * remembered showDialog flag drives the dialog: an item click opens it, and picking a city,
 * dismissing it or pressing back closes it.
 */
package com.soldenor.modules.get_demo.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.presentation.view.ui.showCitiesDialog
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.get_demo.presentation.view.ui.GetDemoScreen

@Composable
fun AddNurseryScreenActivity(isGuest: Boolean,isOwner:Boolean,openGuestScreen : () -> Unit,onFinish : () -> Unit) {
    val viewModel : CountriesViewModel = viewModel()
    Box(modifier = Modifier.fillMaxSize()) {
        var showDialog by remember { mutableStateOf(false) }
        // Enabled only while the dialog shows, so back closes the dialog here and doesn't reach
        // the screen's own back handling.
        BackHandler(showDialog) {
            showDialog = false
        }
        GetDemoScreen(
            isOwner,
            viewModel,
            isGuest = isGuest,
            openGuestScreen,
            onItemClick = {
                showDialog = true
            }
        ) {
            // Closes an open dialog first and calls onFinish only when no dialog is open.
            if(showDialog)
                showDialog = false
            else onFinish()
        }
        if(showDialog)
            showCitiesDialog(viewModel = viewModel, onInterestClick = { tag: FilterTag ->
                showDialog = false
                viewModel.selectedCity.value = tag
            }){
                showDialog = false
            }
    }
}
