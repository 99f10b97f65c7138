/*
 * Holds one report category item for the UI, with its selectable statuses, an optional description
 * and icon, and display flags; several fields are var and can change after creation.
 */
package com.soldenor.modules.reports.add_report.presentation.uimodel

data class ItemInfoUI(
    val id: String,
    val name: String,
    val isMultiSelect: Boolean = false,
    val status: List<InfoStatusUI>?,
    var description: String? = null,
    var withDescription: Boolean = false,
    var withTitle: Boolean = true,
    var icon: Int? = null
) {
    /**
     * Only the id decides emptiness; the name and statuses are ignored, unlike InfoStatusUI, which
     * also needs an empty name.
     */
    fun isEmpty(): Boolean {
        return id.isEmpty()
    }

    companion object {
        // Placeholder item with an empty id, so isEmpty() is true
        fun create(): ItemInfoUI {
            return ItemInfoUI(id = "", name = "", status = emptyList())
        }
    }
}
