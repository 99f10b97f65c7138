/*
 * Shows one invoice's details inside a dialog, built with Jetpack Compose.
 * ShowInvoiceDetailsDialog wraps InvoiceDetailsDialog in BaseDialogView and takes the dialog title
 * from the view model's invoice-details state. InvoiceDetailsDialog asks the view model for the
 * invoice when it first enters composition, and draws InvoiceDetails only once that state reports
 * success. BaseScreenView is layered on top to show loading, errors and a retry action.
 * InvoiceDetails lays out a header card and a breakdown card, and the breakdown uses one
 * InvoiceComponentItem row per component. Both dialog composables collect the same uiModel flow,
 * so one request updates the title and the body together.
 */
package com.soldenor.modules.invoices.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as BaseScreenView
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.invoices.presentation.InvoiceComponentEntity
import com.soldenor.modules.invoices.presentation.InvoiceDetailsEntity
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import theme.AppColors
import typography.AppTextStyles

/**
 * Draws one label and value row: weight(1F) gives the title all the width the value does not use,
 * so long titles wrap instead of pushing the accent-coloured value off the row. Width and outer
 * padding come from the caller's modifier.
 */
@Composable
fun InvoiceComponentItem(modifier: Modifier, uiModel: InvoiceComponentEntity) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MessageText(
            modifier = Modifier.weight(1F),
            text = uiModel.title,
            textAlign = TextAlign.Start
        )
        MessageText(
            modifier = Modifier.padding(horizontal = 5.dp),
            text = uiModel.value,
            color = AppColors.accent
        )
    }
}

@Composable
fun InvoiceDetails(modifier: Modifier, data: InvoiceDetailsEntity) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background sits between the two paddings, so the 10dp top gap stays outside the
        // rounded card and the second 10dp pads the content inside it. The breakdown card below
        // uses the same pattern.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                .padding(10.dp)
        ) {
            titleText(
                text = data.code
            )
            MessageText(
                text = data.invoiceDate
            )
            // The total is shown through toString, so its format depends entirely on the type of
            // data.total.
            titleText(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally),
                text = data.total.toString()
            )
            // Modifier order sets the badge shape: the 5dp top gap comes before the background
            // drawn by addBackgroundWithStroke, and the 20dp by 5dp padding comes after it, so
            // that padding falls inside the coloured badge around the status text.
            MessageText(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .align(Alignment.CenterHorizontally)
                    .addBackgroundWithStroke(backgroundColor = data.statusBackground, cornerRadius = 5.dp)
                    .padding(horizontal = 20.dp, vertical = 5.dp),
                text = data.status.status,
                textAlign = TextAlign.Center,
                color = data.statusTextColor,
                style = AppTextStyles.status
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                .padding(10.dp)
        ) {
            // Adds one row per component in list order; with an empty list the card holds only the
            // divider and the total rows.
            data.components.forEach {
                InvoiceComponentItem(modifier = Modifier.fillMaxWidth().padding(5.dp), uiModel = it)
            }
            Divider(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .background(AppColors.background)
                .height(1.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TitleMediumText(
                    modifier = Modifier.weight(1F),
                    text = LocalAppStrings.current.totalLabel,
                    textAlign = TextAlign.Start
                )
                TitleMediumText(
                    modifier = Modifier.padding(horizontal = 5.dp),
                    text = data.total.toString(),
                    color = AppColors.accent
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TitleMediumText(
                    modifier = Modifier.weight(1F),
                    text = LocalAppStrings.current.subTotalLabel,
                    textAlign = TextAlign.Start
                )
                TitleMediumText(
                    modifier = Modifier.padding(horizontal = 5.dp),
                    text = data.subTotal.toString(),
                    color = AppColors.accent
                )
            }
            // The note row appears only when the note is neither null nor empty, so an empty note
            // leaves no blank row.
            if (!data.note.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MessageText(
                        modifier = Modifier.weight(1F),
                        text = LocalAppStrings.current.noteLabel,
                        textAlign = TextAlign.Start,
                        color = AppColors.accent
                    )
                    MessageText(
                        modifier = Modifier.padding(horizontal = 5.dp),
                        text = data.note
                    )
                }
            }
        }
    }
}

@Composable
fun InvoiceDetailsDialog(
    modifier: Modifier,
    invoiceID: String,
    mInvoicesViewModel: InvoicesViewModel
) {
    // Collecting the flow as state makes this composable recompose each time the view model
    // publishes new loading, error or data values.
    val uiModelState = mInvoicesViewModel.invoiceDetails.uiModel.collectAsState()
    // Because the key is the constant true, the request runs once when the dialog enters
    // composition and not on recomposition. The request does not run again if a different
    // invoiceID is passed while the dialog stays shown.
    LaunchedEffect(true) {
        mInvoicesViewModel.requestInvoice(invoiceID)
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Until the state reports success, the Box holds only the overlay below, so stale or empty
        // data is never laid out.
        if (uiModelState.value.isSuccess) {
            InvoiceDetails(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .padding(horizontal = 10.dp),
                data = uiModelState.value.data
            )
        }

        // This is declared after the details, so the Box draws it on top of them. Retry repeats
        // the same requestInvoice call with the current invoiceID.
        BaseScreenView(
            modifier = Modifier.fillMaxSize(),
            loading = uiModelState.value.loading,
            error = uiModelState.value.error,
            onRetry = {
                mInvoicesViewModel.requestInvoice(invoiceID)
            }
        )
    }
}

/**
 * Reads the same uiModel flow as InvoiceDetailsDialog, so the title shows whatever code the shared
 * state holds at that moment. The title updates when the request started by the content fills in
 * the state.
 */
@Composable
fun ShowInvoiceDetailsDialog(
    modifier: Modifier,
    invoiceID: String,
    mInvoicesViewModel: InvoicesViewModel,
    onDismiss: () -> Unit
) {
    val uiModelState = mInvoicesViewModel.invoiceDetails.uiModel.collectAsState()

    BaseDialogView(
        title = uiModelState.value.data.code,
        content = {
            InvoiceDetailsDialog(
                modifier,
                invoiceID,
                mInvoicesViewModel
            )
        },
        onDismiss = onDismiss
    )
}
