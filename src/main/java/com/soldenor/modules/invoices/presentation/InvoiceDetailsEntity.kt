/*
 * Holds an invoice's full details, its child's name and its component lines for display. Every
 * field has a default, so an empty instance shows PENDING with both colors set to
 * AppColors.statusDefault.
 */
package com.soldenor.modules.invoices.presentation

import androidx.compose.ui.graphics.Color
import theme.AppColors

data class InvoiceDetailsEntity(
    val id: String = "",
    val childName: String = "",
    val total: Double = 0.0,
    val subTotal: Double = 0.0,
    val code: String = "",
    val invoiceDate: String = "",
    val note: String? = null,
    val status: InvoiceStatus = InvoiceStatus.PENDING,
    val statusTextColor: Color = AppColors.statusDefault,
    val statusBackground: Color = AppColors.statusDefault,
    val components: List<InvoiceComponentEntity> = listOf()
)
