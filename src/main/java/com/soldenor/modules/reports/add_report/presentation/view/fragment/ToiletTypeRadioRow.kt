/*
 * Builds a composable that renders one radio option from info.type for a given index. Its onSelect
 * is wired to ToiletTypeStatusChange, so choosing the option rewrites the toilet entry at position
 * and reports the new list through onChange.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.soldenor.core.presentation.view.ui.InstaRadioWithTitle
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI

@Composable
internal fun ToiletTypeRadioRow(
    info: ReportToiletInfoUI,
    items: List<ReportToiletInfoUI>,
    onChange: (List<ReportToiletInfoUI>) -> Unit,
    position: Int
): @Composable() (Int) -> Unit {
    return {
        // The Int argument indexes info.type directly, so it must be below info.type.size.
        val typeItem = info.type[it]
        // Keying on the type item ties each option's composition to that item instead of its slot
        // when the list shifts.
        key(typeItem) {
            InstaRadioWithTitle(
                Modifier,
                title = typeItem.name,
                selected = typeItem.isSelected,
                onSelect = ToiletTypeStatusChange(items, onChange, position, info, typeItem)
            )
        }
    }
}
