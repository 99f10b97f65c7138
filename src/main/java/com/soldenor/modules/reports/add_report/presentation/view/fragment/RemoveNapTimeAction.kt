/*
 * Remove action that passes onChange a copy of items without the entry at position, leaving the
 * captured list itself unmodified.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI

internal class RemoveNapTimeAction(
    val items: List<ItemInfoUI>,
    val onChange: (List<ItemInfoUI>) -> Unit,
    val position: Int
) : () -> Unit {

    override fun invoke() {
        onChange(items.toMutableList().also {
            // position must lie in 0 until items.size, otherwise removeAt throws
            // IndexOutOfBoundsException.
            it.removeAt(position)
        })
    }
}
