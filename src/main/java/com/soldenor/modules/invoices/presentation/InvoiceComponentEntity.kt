/*
 * Holds one labelled invoice line, tagged with its component type.
 */
package com.soldenor.modules.invoices.presentation

data class InvoiceComponentEntity(
    val id: String,
    val value: String,
    val title: String,
    val type: InvoiceComponentType
)
