/*
 * Turns an edited list coming back from a report category page into a new ReportCategoriesInfoUI
 * and hands it to onChange. The index picks which field of the captured categories snapshot is
 * replaced, and copy carries every other field over from that same snapshot.
 */
package app.report.ui2

import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI

/**
 * An instance keeps the categories it was built with, so every update it makes starts from that
 * snapshot and not from any newer value; callers build a new instance whenever categories change.
 */
class CategoryListUpdate(
    val index: Int,
    val categories: ReportCategoriesInfoUI,
    val onChange: (ReportCategoriesInfoUI) -> Unit,
) : Function1<List<*>, Unit> {
    /**
     * These casts are unchecked because of type erasure: a list with the wrong element type passes
     * the cast and only fails with ClassCastException when one of its elements is later read as
     * the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: List<*>) {
        // Indices 0, 1, 2, 5 and 6 replace only the status list inside a nested group, while 3, 4,
        // 7 and 8 replace a whole top-level list. Any other value, such as 9 or a negative number,
        // falls to the else branch and replaces napTimes.
        when (index) {
            0 -> {
                val list = categories.copy(
                    activities = categories.activities.copy(status = it as List<InfoStatusUI>)
                )
                onChange.invoke(list)
            }

            1 -> {
                val list = categories.copy(
                    skills = categories.skills.copy(status = it as List<InfoStatusUI>)
                )
                onChange.invoke(list)
            }

            2 -> {
                val list = categories.copy(
                    learns = categories.learns.copy(status = it as List<InfoStatusUI>)
                )
                onChange.invoke(list)
            }

            3 -> {
                val list = categories.copy(
                    meals = it as List<ItemInfoUI>
                )
                onChange.invoke(list)
            }

            4 -> {
                val list = categories.copy(
                    drinks = it as List<ItemInfoUI>
                )
                onChange.invoke(list)
            }

            5 -> {
                val list = categories.copy(
                    moods = categories.moods.copy(status = it as List<InfoStatusUI>)
                )
                onChange.invoke(list)
            }

            6 -> {
                val list = categories.copy(
                    attitude = categories.attitude.copy(status = it as List<InfoStatusUI>)
                )
                onChange.invoke(list)
            }

            7 -> {
                val list = categories.copy(
                    subjects = it as List<InfoStatusUI>
                )
                onChange.invoke(list)
            }

            8 -> {
                val list = categories.copy(
                    toiletInfoUI = it as List<ReportToiletInfoUI>
                )
                onChange.invoke(list)
            }

            else -> {
                val list = categories.copy(
                    napTimes = it as List<ItemInfoUI>
                )
                onChange.invoke(list)
            }
        }
    }
}
