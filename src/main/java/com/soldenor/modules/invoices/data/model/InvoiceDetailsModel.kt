package com.soldenor.modules.invoices.data.model

import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.Serializable

/**
 * An absent note decodes as null and absent invoiceComponents as empty; child is required.
 */
@Serializable
data class InvoiceDetailsModel(
    val id: String,
    val total: Double,
    val subTotal: Double,
    val code: String,
    val invoiceDate: String,
    val note: String? = null,
    val status: String,
    val invoiceComponents: List<InvoiceComponent> = emptyList(),
    val child: Student,
)
