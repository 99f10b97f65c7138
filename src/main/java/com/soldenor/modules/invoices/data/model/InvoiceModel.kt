/*
 * Serializable invoice summary holding only the InvoicesUIModel properties, without component
 * lines or a student.
 */
package com.soldenor.modules.invoices.data.model

import com.soldenor.modules.invoices.data.InvoicesUIModel
import kotlinx.serialization.Serializable

/**
 * Only note has a default, so it alone may be missing from decoded input.
 */
@Serializable
data class InvoiceModel(
    override val id: String,
    override val total: Double,
    override val subTotal: Double,
    override val code: String,
    override val invoiceDate: String,
    override val note: String? = null,
    override val status: String
) : InvoicesUIModel
