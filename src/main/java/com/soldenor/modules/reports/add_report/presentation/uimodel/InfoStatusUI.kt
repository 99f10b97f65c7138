package com.soldenor.modules.reports.add_report.presentation.uimodel

data class InfoStatusUI(
    val id: String,
    val name: String,
    var isSelected: Boolean = false,
    var note: String? = null
) {
    // Function to check if the instance is empty
    fun isEmpty(): Boolean {
        // Empty only when id and name are both empty; either one set makes it non-empty.
        return id.isEmpty() && name.isEmpty()
    }

    companion object {
        /** An entry with neither id nor name (isEmpty), e.g. a nap time not yet picked. */
        fun empty() = InfoStatusUI(id = "", name = "")
    }
}
