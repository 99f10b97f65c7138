/*
 * Shows one invoice's details inside a dialog. InvoiceDetailsDialogHost composes an AppDialog only
 * while its flag is true. Inside it, InvoiceDetailsDialog collects the view model's uiModel state
 * and asks for the invoice once on entry. It draws InvoiceDetails when that state reports success,
 * and lays a TextField over it that receives the loading flag and error and repeats the request on
 * retry. InvoiceDetails stacks a header column (code, date, total, status label) above a breakdown
 * column. The breakdown holds one InvoiceComponentRow per component, then the subtotal, the total
 * and an optional note.
 */
package com.soldenor.modules.invoices.presentation.view

import A.m_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.IconResources
import com.soldenor.modules.base.presentation.view.ui.LinkifiedText
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TextField
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleWithIcon
import com.soldenor.modules.invoices.presentation.InvoiceComponentEntity
import com.soldenor.modules.invoices.presentation.InvoiceComponentType
import com.soldenor.modules.invoices.presentation.InvoiceDetailsEntity
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import dialogs.AppDialog
import modifiers.roundedBackground
import theme.LocalizedStrings
import typography.TextStyleProvider

/**
 * Lays out one invoice component on one line: the title takes all remaining width through
 * weight(1f), so the value sits at the right edge at its natural width.
 */
@Composable
fun InvoiceComponentRow(
    modifier: Modifier,
    uiModel: InvoiceComponentEntity
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MessageText(
            text = uiModel.title,
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.Start,
            textColor = (uiModel.type == InvoiceComponentType.DEDUCTION).let {
                if (it)
                    IconResources.deductionText
                else
                    IconResources.primaryText
            }
        )
        MessageText(
            text = (uiModel.type == InvoiceComponentType.DEDUCTION).let {
                if (it)
                    "-${uiModel.value}"
                else
                    uiModel.value
            },
            modifier = Modifier
                .padding(horizontal = 5.dp),
            textColor = (uiModel.type == InvoiceComponentType.DEDUCTION).let {
                if (it)
                    IconResources.deductionText
                else
                    IconResources.primaryText
            }
        )
    }
}

/**
 * Builds two stacked columns that call m_2.c with the same arguments apart from their content: a
 * header block first, then the line-item breakdown.
 */
@Composable
fun InvoiceDetails(
    modifier: Modifier,
    data: InvoiceDetailsEntity
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = m_2.c(
                10.dp,
                10.dp,
                IconResources.cardBackground,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The code title expands through weight(1f), which pushes TextFieldWithHolder to the
            // end of the row, centred vertically and padded 10dp on each side.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                ToolBarTitleWithIcon(
                    modifier = Modifier.weight(1f),
                    title = data.code,
                    textAlign = TextAlign.Start
                )
                TextFieldWithHolder(
                    text = data.code,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                )
            }
            MessageText(text = data.invoiceDate)
            // The header shows the total centred, 20dp below the date, using the number's own
            // toString formatting.
            ToolBarTitleWithIcon(
                title = data.total.toString(),
                modifier = Modifier.padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // Modifier order shapes the status label. The top padding is applied before
            // roundedBackground, so the 5dp gap stays uncoloured. The later 20dp/5dp padding sits
            // inside the background, so the coloured rounded area extends that far around the
            // text.
            MessageText(
                text = data.status.status,
                modifier = Modifier.padding(top = 5.dp)
                    .align(Alignment.CenterHorizontally)
                    .roundedBackground(
                        color = data.statusBackground,
                        cornerRadius = 5.dp
                    )
                    .padding(horizontal = 20.dp, vertical = 5.dp),
                textAlign = TextAlign.Center,
                textColor = data.statusTextColor,
                style = TextStyleProvider.labelStyle()
            )
        }
        Column(
            modifier = m_2.c(
                10.dp,
                10.dp,
                IconResources.cardBackground,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Rows follow the list order. An empty components list draws no rows, but the divider,
            // subtotal and total below are still shown.
            data.components.forEach {
                InvoiceComponentRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    uiModel = it
                )
            }
            // The 20dp vertical padding comes before background and height. As a result only a 1dp
            // band is coloured, with 20dp of empty space above and below it.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
                    .background(IconResources.secondaryBackground)
                    .height(1.dp)
            )
            // The subtotal row and the total row share the same layout: the label takes the free
            // width, and the amount is printed with toString at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TitleText(
                    modifier = Modifier
                        .weight(1f),
                    text = LocalizedStrings.subTotal,
                    textAlign = TextAlign.Start
                )
                TitleText(
                    text = data.subTotal.toString(),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    textColor = IconResources.primaryText
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TitleText(
                    modifier = Modifier
                        .weight(1f),
                    text = LocalizedStrings.total,
                    textAlign = TextAlign.Start
                )
                TitleText(
                    text = data.total.toString(),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    textColor = IconResources.primaryText
                )
            }
            // The note section is drawn only when note is non-null and non-empty. Its text goes to
            // LinkifiedText.
            data.note?.let {
                if (it.isNotEmpty()) {
                    // The note block is nested inside the breakdown column and uses
                    // secondaryBackground.
                    Column(
                        modifier = m_2.c(
                            10.dp,
                            10.dp,
                            IconResources.secondaryBackground,
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp)
                        ),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        TitleText(
                            text = LocalizedStrings.note,
                            textColor = IconResources.primaryText,
                            textAlign = TextAlign.Start
                        )
                        LinkifiedText(
                            text = it,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}

/**
 * Loads one invoice through the shared view model and renders whatever state the model's uiModel
 * currently holds.
 */
@Composable
fun InvoiceDetailsDialog(
    modifier: Modifier,
    invoiceID : String,
    mInvoicesViewModel: InvoicesViewModel
){
    // collectAsState makes this composable recompose each time the uiModel flow emits.
    val uiModel =
        mInvoicesViewModel.uiState.uiModel
            .collectAsState()
    // With a constant key, the request runs once each time this composable enters composition. A
    // new invoiceID passed while it stays composed does not start another request.
    LaunchedEffect(true) {
        mInvoicesViewModel.getInvoiceDetails(invoiceID)
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Details appear only in the success state. The cast requires a success state to carry an
        // InvoiceDetailsEntity; any other type throws at this point.
        if (uiModel.value.isSuccess())
            InvoiceDetails(
                Modifier
                    .fillMaxSize()
                    .background(IconResources.secondaryBackground)
                    .padding(horizontal = 16.dp),
                uiModel.value.data as InvoiceDetailsEntity)
        // Because this is drawn after the details in the same Box, the TextField sits above them
        // and fills the whole box. Its retry calls the same getInvoiceDetails as the initial load.
        TextField(
            modifier = Modifier
                .fillMaxSize(),
            isLoading = uiModel.value.loading,
            error = uiModel.value.error,
            onRetryClick = {
                mInvoicesViewModel.getInvoiceDetails(invoiceID)
            }
        )
    }
}

/**
 * The dialog is composed only while dismiss is true, so true means the dialog is shown. onDismiss
 * is only forwarded to AppDialog; the caller has to set dismiss to false to remove the dialog.
 */
@Composable
fun InvoiceDetailsDialogHost(
    modifier: Modifier,
    dismiss : Boolean,
    invoiceID : String,
    mInvoicesViewModel: InvoicesViewModel,
    onDismiss : () -> Unit
){
    if (dismiss)
        AppDialog(
            title = "",
            onDismiss = onDismiss,
            content = {
                InvoiceDetailsDialog(
                    modifier,
                    invoiceID = invoiceID,
                    mInvoicesViewModel = mInvoicesViewModel
                )
            }
        )
}
