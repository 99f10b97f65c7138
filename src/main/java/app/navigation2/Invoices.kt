/*
 * Screen subtype holding one nullable invoiceID string, encoded through InvoicesSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = InvoicesSerializer::class)
data class Invoices(
    val invoiceID: String?,
) : Screen()
