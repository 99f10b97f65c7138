/*
 * Holds one invoice without child name or components; unlike the details entity, every field must
 * be given.
 */
package com.soldenor.modules.invoices.presentation

import androidx.compose.ui.graphics.Color

data class InvoiceEntity(
    val id: String,
    val total: Double,
    val subTotal: Double,
    val code: String,
    val invoiceDate: String,
    val note: String?,
    val status: InvoiceStatus,
    val statusTextColor: Color,
    val statusBackground: Color
)
