package com.soldenor.modules.invoices.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.invoices.data.InvoicesRepoImp
import com.soldenor.modules.invoices.data.InvoicesUIModel
import com.soldenor.modules.invoices.data.model.InvoiceDetailsModel
import com.soldenor.modules.invoices.presentation.InvoiceComponentEntity
import com.soldenor.modules.invoices.presentation.InvoiceComponentType
import com.soldenor.modules.invoices.presentation.InvoiceDetailsEntity
import com.soldenor.modules.invoices.presentation.InvoiceStatus
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import theme.AppColors

class InvoicesViewModel(private val invoicesRepo: InvoicesRepoImp, private val userDataStore: UserDataStore) :
    BaseViewModel() {

    internal val invoices = MutableListState<InvoiceDetailsEntity>(ArrayList())
    internal val invoiceDetails = MutableState(InvoiceDetailsEntity())
    internal val isLoading = MutableStateFlow(false)
    /**
     * Started once per instance and cancelled with viewModelScope when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            observeOnNextPage()
        }
    }

    internal fun requestInvoice(invoiceID: String) {
        viewModelScope.launch {
            loadInvoice(invoiceID = invoiceID)
        }
    }

    /**
     * reset is passed through unchanged; each call launches its own coroutine, so overlapping
     * calls are not serialized here.
     */
    internal fun requestInvoices(reset: Boolean) {
        viewModelScope.launch {
            loadInvoices(reset = reset)
        }
    }


    /** The invoice list's state as the screens read it (the list, its loading and paging gate). */
    internal val loading get() = isLoading
    internal val gate get() = invoices
    internal val uiState get() = invoiceDetails
    /** Whether the server holds more pages, for the list's paging. */
    internal val nextPage get() = invoicesRepo.hasMorePages

    internal fun getInvoiceDetails(invoiceID: String) = requestInvoice(invoiceID)

    /** Loads the selected child's invoices: the first page on [reset], else the next one. */
    internal suspend fun loadInvoices(reset: Boolean) {
        if (!reset && !hasMorePages) return
        isLoading.value = true
        invoices.setLoading(loading = true)
        try {
            invoices.showData(invoicesRepo.requestInvoices(reset).filterNotNull().map { it.toEntity() }, reset)
        } catch (e: Exception) {
            invoices.showError(e, true)
        } finally {
            isLoading.value = false
        }
    }

    /** Loads one invoice with its components into invoiceDetails. */
    internal suspend fun loadInvoice(invoiceID: String) {
        invoiceDetails.setLoading()
        try {
            invoiceDetails.showData(invoicesRepo.requestInvoice(invoiceID).toEntity())
        } catch (e: Exception) {
            invoiceDetails.showError(e, true)
        }
    }

    /** Starts [requestChildInvoices] in the view model's scope, so it is cancelled with the view model. */
    fun loadChildInvoices(childId: String, isRefresh: Boolean) {
        viewModelScope.launch {
            requestChildInvoices(childId, isRefresh)
        }
    }

    /** A child's invoices (the child profile's list): the first page on [refresh], else the next. */
    internal suspend fun requestChildInvoices(childId: String, refresh: Boolean) {
        invoices.setLoading(loading = true)
        try {
            invoices.showData(invoicesRepo.requestChildInvoices(refresh, childId).map { it.toEntity() }, refresh)
        } catch (e: Exception) {
            invoices.showError(e, true)
        }
    }

    /** Whether the server holds more pages than the list shows; a next-page load waits for it. */
    internal var hasMorePages = false
        private set

    private suspend fun observeOnNextPage() {
        invoicesRepo.hasMorePages.collect { hasMorePages = it }
    }

    private fun InvoicesUIModel.toEntity(): InvoiceDetailsEntity {
        val invoiceStatus = when (status) {
            "paid" -> InvoiceStatus.PAID
            "partial_paid", "partially_paid" -> InvoiceStatus.PARTIAL_PAID
            else -> InvoiceStatus.PENDING
        }
        // Each status in its own readable pair: due in red, part paid in blue, paid in green.
        val (statusText, statusBackground) = when (invoiceStatus) {
            InvoiceStatus.PENDING -> AppColors.alert to AppColors.errorBackground
            InvoiceStatus.PARTIAL_PAID -> AppColors.statusDefault to AppColors.statusBackground
            InvoiceStatus.PAID -> AppColors.success to AppColors.successBackground
        }
        return InvoiceDetailsEntity(
            id = id,
            childName = (this as? InvoiceDetailsModel)?.child?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.orEmpty(),
            total = total,
            subTotal = subTotal,
            code = code,
            invoiceDate = invoiceDate,
            note = note,
            status = invoiceStatus,
            statusTextColor = statusText,
            statusBackground = statusBackground,
            components = (this as? InvoiceDetailsModel)?.invoiceComponents.orEmpty().map {
                InvoiceComponentEntity(it.id, it.value, it.component.title, InvoiceComponentType.of(it.component.type))
            },
        )
    }
}
