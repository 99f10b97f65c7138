/*
 * Fetches invoices over HTTP with the given Ktor client and decodes each body into a SoldeNor
 * response wrapper, either one invoice's details or a page of a child's invoices.
 */
package com.soldenor.modules.invoices.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.invoices.data.model.InvoiceDetailsModel
import com.soldenor.modules.invoices.data.model.InvoiceModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class InvoicesDataSource(private val client: HttpClient) {
    suspend fun getInvoice(id: String): SoldeNorResponse<InvoiceDetailsModel> {
        return client.get("api/invoices/$id").body()
    }

    suspend fun getInvoices(childId: String, page: Int, size: Int): SoldeNorListResponse<InvoiceModel> {
        return client.get("api/children/$childId/invoices") {
            // Sent as query parameters, so page 2 and size 20 give ?page=2&size=20.
            parameter("page", page)
            parameter("size", size)
        }.body()
    }
}
