/*
 * Shows a paged list of invoices under a toolbar and opens a details dialog over the list when an
 * invoice is chosen. InvoicesMainContent gets InvoicesViewModel from Koin and passes its invoices
 * state, next-page flag and page-request method to VerticalListScreen. Each row converts its
 * details entity to an InvoiceEntity and draws it with InvoiceItem. The selected id is kept in
 * remembered state: tapping a row sets it, the dialog shows while it is non-empty, and dismissing
 * clears it.
 */
package com.soldenor.modules.invoices.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import colors.AppColors
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.extensions.addBackgroundSelected
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.invoices.presentation.InvoiceDetailsEntity
import com.soldenor.modules.invoices.presentation.InvoiceEntity
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import typography.AppTextStyles

@Composable
fun InvoicesMainContent(
    mCMCountViewModel: CMCountViewModel,
    invoiceId: String?,
    onBackPress: () -> Unit
) {
    // Koin resolves the view model from the current ViewModelStoreOwner, so recomposition reuses
    // the same instance and its loaded pages.
    val mInvoicesViewModel = koinViewModel<InvoicesViewModel>()

    // Used below for the dialog height, which is 70% of the screen height: a screen 800dp tall
    // gives 800 * 70 / 100 = 560dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Seeded from invoiceId, so a caller that passes an id opens its dialog straight away. Because
    // remember has no key, a later change to invoiceId is ignored once the state exists.
    val selectedInvoiceId = remember { mutableStateOf(invoiceId) }

    // System back goes to the same callback as the toolbar's back button.
    BackHandler {
        onBackPress()
    }

    // The constant key makes this run once when the content enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        mCMCountViewModel.markScreenMessagesRead(NotificationType.INVOICE.value)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(topBar = {
            SoldeNorToolBarCompose(
                title = LocalStringResources.current.invoices,
                onBackPress = onBackPress,
                modifier = Modifier.background(AppColors.surface)
            )
        }) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // requestInvoices is passed as a method reference, and VerticalListScreen decides
                // when to call it for another page.
                VerticalListScreen(
                    state = mInvoicesViewModel.invoices,
                    hasNext = mInvoicesViewModel.nextPage,
                    onPageCalled = mInvoicesViewModel::requestInvoices,
                    title = LocalStringResources.current.invoices,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.screenBackground)
                        .padding(it),
                    itemContent = { details: InvoiceDetailsEntity ->
                        // The list holds the details entities; the row shows their summary.
                        val uiModel = with(details) {
                            // The arguments are positional, so their order must follow
                            // InvoiceEntity's constructor. Several fields may share a type, and a
                            // reorder there would swap values here without a compile error.
                            InvoiceEntity(id, total, subTotal, code, invoiceDate, note, status, statusTextColor, statusBackground)
                        }
                        InvoiceItem(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(vertical = 5.dp)
                                .background(AppColors.surface, RoundedCornerShape(10.dp))
                                .padding(10.dp)
                                .clickable {
                                    // Writing the state triggers recomposition, which shows the
                                    // dialog through the check below.
                                    selectedInvoiceId.value = uiModel.id
                                },
                            uiModel = uiModel
                        )
                    }
                )

                // Null and an empty id both hide the dialog, so the !! below only ever sees a
                // non-empty value.
                if (!selectedInvoiceId.value.isNullOrEmpty())
                    ShowInvoiceDetailsDialog(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(screenHeight * 70 / 100),
                        selectedInvoiceId.value!!,
                        mInvoicesViewModel,
                        onDismiss = {
                            selectedInvoiceId.value = null
                        }
                    )
            }
        }
    }
}

@Composable
fun InvoiceItem(
    modifier: Modifier,
    uiModel: InvoiceEntity
) {
    Row(
        modifier = modifier
    ) {
        // weight(1f) lets the text column take the leftover width, so the status label keeps its
        // natural width at the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {
            TitleMediumText(text = uiModel.code)
            MessageText(text = uiModel.invoiceDate)
            // The localized label and the total are joined with one space, and the total appears
            // as its string form.
            SmallText(text = "${LocalStringResources.current.total} ${uiModel.total}")
        }
        // Modifier order matters here: the start padding is applied outside the background drawn
        // by addBackgroundSelected, while the 20dp/5dp padding is applied inside it.
        SmallText(
            text = uiModel.status.status,
            modifier = Modifier
                .padding(start = 4.dp)
                .addBackgroundSelected(
                    color = uiModel.statusBackground,
                    cornerRadius = 5.dp
                )
                .padding(horizontal = 20.dp, vertical = 5.dp),
            textMaxLines = 3,
            textColor = uiModel.statusTextColor,
            textStyle = AppTextStyles.label
        )
    }
}
