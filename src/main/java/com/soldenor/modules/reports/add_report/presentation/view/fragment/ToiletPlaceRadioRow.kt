/*
 * Builds a composable that renders one radio option from info.place for a given index. Its
 * onSelect is wired to ToiletPlaceStatusChange, so choosing the option rewrites the toilet entry
 * at position and reports the new list through onChange.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.soldenor.core.presentation.view.ui.InstaRadioWithTitle
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI

@Composable
internal fun ToiletPlaceRadioRow(
    info: ReportToiletInfoUI,
    items: List<ReportToiletInfoUI>,
    onChange: (List<ReportToiletInfoUI>) -> Unit,
    position: Int
): @Composable() (Int) -> Unit {
    return {
        // The Int argument indexes info.place directly, so it must be below info.place.size.
        val placeItem = info.place[it]
        // Keying on the place item ties each option's composition to that item instead of its slot
        // when the list shifts.
        key(placeItem) {
            InstaRadioWithTitle(
                Modifier,
                title = placeItem.name,
                selected = placeItem.isSelected,
                onSelect = ToiletPlaceStatusChange(items, onChange, position, info, placeItem)
            )
        }
    }
}
