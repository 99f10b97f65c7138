/*
 * Serializable pair of a component's title and type, nested inside each InvoiceComponent.
 */
package com.soldenor.modules.invoices.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ComponentDetails(
    val title: String,
    val type: String
)
