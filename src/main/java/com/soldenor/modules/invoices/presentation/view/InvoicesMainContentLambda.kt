/*
 * Builds the invoices screen. It takes two view models from Koin, reads the screen height from
 * system resources and keeps the incoming condition in remembered state. It requests the message
 * count once on entry, and places InvoicesMainContentBody inside a Scaffold whose toolbar calls
 * onBackClick.
 */
package com.soldenor.modules.invoices.presentation.view

import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.base.presentation.view.ui.PagesTitleToolBar
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import org.koin.compose.koinInject

@Composable
fun InvoicesMainContentLambda(
    condition : String,
    onBackClick : () -> Unit
) {
    val mInvoicesViewModel =
        koinInject<InvoicesViewModel>()
    val mCmViewModel =
        koinInject<CMCountViewModel>()
    // Screen height in dp is read from the system-wide Resources configuration and passed to the
    // body as a Float.
    val screenHeight =
        Resources.getSystem().configuration.screenHeightDp.toFloat()
    // remember keeps the first condition it receives. Later recompositions with a different
    // condition argument do not change conditionState.
    val conditionState =
        remember { mutableStateOf(condition) }
    // A constant key means the count request runs once per entry into composition.
    LaunchedEffect(true) {
        mCmViewModel.getCount()
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            topBar = {
                PagesTitleToolBar {
                    onBackClick()
                }
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // The Scaffold's padding keeps the body clear of the top bar.
                InvoicesMainContentBody(
                    mInvoicesViewModel = mInvoicesViewModel,
                    screenHeight = screenHeight,
                    condition = conditionState
                )
            }
        }
    }
}
