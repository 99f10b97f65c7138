/*
 * Toggles one status inside a single toilet-info list entry and reports the rebuilt list through
 * onUpdate. caseIndex 0 rewrites the entry's place statuses, and any other value rewrites its type
 * statuses; both paths log the list before and after.
 */
package app.report.ui2

import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import logging.AppLogger

class InfoStatusToggleHandler(
    private val list: List<ReportToiletInfoUI>,
    private val onUpdate: (List<ReportToiletInfoUI>) -> Unit,
    private val targetIndex: Int,
    private val toiletInfo: ReportToiletInfoUI,
    private val selectedStatus: InfoStatusUI,
    private val caseIndex: Int,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (caseIndex) {
            0 -> {
                AppLogger.log("AppDebug: placeList $list")
                // The status whose id matches selectedStatus gets selected = value and all others
                // are cleared. Example: with ids a, b, c and b selected, toggling c to true leaves
                // only c selected, and toggling it to false clears all three. The statuses come
                // from toiletInfo, not from the item. An out-of-range targetIndex changes nothing
                // but still calls onUpdate.
                val placeListNew = list.toList().mapIndexed { index, item ->
                    if (targetIndex == index) {
                        val newState = selectedStatus
                        item.copy(
                            place = toiletInfo.place.map { status ->
                                if (status.id == newState.id) status.copy(selected = value) else status.copy(selected = false)
                            },
                        )
                    } else {
                        item
                    }
                }
                AppLogger.log("AppDebug: placeListNew $placeListNew")
                onUpdate(placeListNew)
            }

            else -> {
                AppLogger.log("AppDebug: typeList $list")
                // The same single-select rule as the place branch, applied to the type statuses.
                val typeListNew = list.toList().mapIndexed { index, item ->
                    if (targetIndex == index) {
                        val newType = selectedStatus
                        item.copy(
                            type = toiletInfo.type.map { type ->
                                if (type.id == newType.id) type.copy(selected = value) else type.copy(selected = false)
                            },
                        )
                    } else {
                        item
                    }
                }
                AppLogger.log("AppDebug: typeListNew $typeListNew")
                onUpdate(typeListNew)
            }
        }
    }
}
