package com.soldenor.modules.invoices.presentation

/**
 * Whether an invoice component adds to the invoice (a fee) or takes off it (a discount); the
 * invoice views draw deductions in their own colour. [value] is the component's "type" on the wire.
 */
enum class InvoiceComponentType(val value: String) {
    ADDITION("addition"),
    DEDUCTION("deduction");

    companion object {
        /** Anything but "deduction" counts as an addition. */
        fun of(value: String?): InvoiceComponentType =
            entries.firstOrNull { it.value == value } ?: ADDITION
    }
}
