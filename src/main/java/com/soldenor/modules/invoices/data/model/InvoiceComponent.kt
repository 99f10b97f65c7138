/*
 * Serializable invoice line linking an id and a string value to its ComponentDetails.
 */
package com.soldenor.modules.invoices.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceComponent(
    val id: String,
    val value: String,
    val component: ComponentDetails
)
