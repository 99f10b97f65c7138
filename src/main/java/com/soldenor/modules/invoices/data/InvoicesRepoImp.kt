/*
 * Loads invoices in pages of 30 for the selected student or a given child, and fetches single
 * invoices by id. Both list methods share one page counter, so a refresh in either resets paging
 * for both. Each also publishes through hasMorePages whether rows remain.
 */
package com.soldenor.modules.invoices.data

import com.soldenor.modules.invoices.data.source.InvoicesDataSource
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow

class InvoicesRepoImp(
    private val invoicesDataSource: InvoicesDataSource,
    private val userDataSource: UserDataStore
) {
    /**
     * Last page number requested without failure; 0 after a refresh.
     */
    private var page: Int = 0

    val hasMorePages = MutableStateFlow(false)

    suspend fun requestInvoices(refresh: Boolean): List<InvoicesUIModel?> {
        val currentSelectedStudentEntity = userDataSource.getSelectedCurrentStudentWithEmpty()
        // With no selected student, returns an empty list, leaving page and hasMorePages
        // unchanged.
        if (currentSelectedStudentEntity.isEmpty()) return listOf()
        if (refresh) {
            page = 0
        }
        page++
        // A failed page gives its number back, so the next load asks for it again.
        return runCatching { invoicesDataSource.getInvoices(currentSelectedStudentEntity.id, page, 30) }
            .onFailure { page-- }.getOrThrow()
            .run {
                // Uses the response's currentPage and total. Page 2 with total 75 gives 60 < 75,
                // true; page 3 gives 90 < 75, false.
                hasMorePages.emit((currentPage * 30) < this.total)
                data
            }
    }

    suspend fun requestChildInvoices(refresh: Boolean, childId: String): List<InvoicesUIModel> {
        // Takes childId from the caller instead of the selected student.
        if (refresh) page = 0
        page++
        return runCatching { invoicesDataSource.getInvoices(childId, page, 30) }
            .onFailure { page-- }.getOrThrow()
            .run {
                hasMorePages.emit((currentPage * 30) < this.total)
                data
            }
    }

    suspend fun requestInvoice(id: String): InvoicesUIModel {
        return invoicesDataSource.getInvoice(id).data
    }

}
