package com.soldenor.modules.invoices.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.invoices.data.InvoicesRepoImp
import com.soldenor.modules.invoices.presentation.InvoiceDetailsEntity
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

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

}
