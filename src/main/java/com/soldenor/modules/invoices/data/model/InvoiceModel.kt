package com.soldenor.modules.invoices.data.model

import kotlinx.serialization.Serializable

/**
 * Same fields as InvoiceDetailsModel minus components and child; only note may be absent.
 */
@Serializable
data class InvoiceModel(
    val id: String,
    val total: Double,
    val subTotal: Double,
    val code: String,
    val invoiceDate: String,
    val note: String? = null,
    val status: String
)
