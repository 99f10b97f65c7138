/*
 * Serializable invoice detail that adds component lines and the Student to the InvoicesUIModel
 * properties it shares with InvoiceModel.
 */
package com.soldenor.modules.invoices.data.model

import com.soldenor.modules.usermanagement.data.model.Student
import com.soldenor.modules.invoices.data.InvoicesUIModel
import kotlinx.serialization.Serializable

/**
 * Decoded input may leave out note and invoiceComponents because they have defaults, but child has
 * none and must be present.
 */
@Serializable
data class InvoiceDetailsModel(
    override val id: String,
    override val total: Double,
    override val subTotal: Double,
    override val code: String,
    override val invoiceDate: String,
    override val note: String? = null,
    override val status: String,
    val invoiceComponents: List<InvoiceComponent> = emptyList(),
    val child: Student,
) : InvoicesUIModel
