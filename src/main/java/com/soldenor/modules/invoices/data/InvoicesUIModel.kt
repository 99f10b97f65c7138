package com.soldenor.modules.invoices.data

/**
 * What InvoicesRepoImp hands to the invoices view model: the fields an invoice row and the
 * invoice details dialog show. Both api models implement it (InvoiceModel for list pages,
 * InvoiceDetailsModel for GET api/invoices/{id}, which adds the components and the child).
 */
interface InvoicesUIModel {
    val id: String
    val total: Double
    val subTotal: Double
    val code: String
    val invoiceDate: String
    val note: String?
    val status: String
}
