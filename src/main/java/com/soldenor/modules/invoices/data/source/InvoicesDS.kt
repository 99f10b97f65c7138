/*
 * Fetches a child's paged invoice list and one invoice's details over HTTP, decoding each reply
 * into the shared response wrappers.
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

class InvoicesDS(private val client: HttpClient) {
    suspend fun getInvoices(
        childId: String, page: Int, size: Int
    ): SoldeNorListResponse<InvoiceModel> {
        // Page and size go as query parameters, so page 2 with size 20 requests
        // invoices?page=2&size=20; body() decodes into the declared return type.
        return client.get("api/children/$childId/invoices") {
            parameter("page", page)
            parameter("size", size)
        }.body()
    }

    /**
     * The id is placed into the path as given.
     */
    suspend fun getInvoice(id: String): SoldeNorResponse<InvoiceDetailsModel> =
        client.get("api/invoices/$id").body()
}
