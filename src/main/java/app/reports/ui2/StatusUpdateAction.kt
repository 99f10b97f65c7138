/*
 * Turns one change on a single status, either a checkbox toggle or a note edit, into a new status
 * list and passes that list to onUpdated. A status is matched to target by id, not by reference.
 * The kind code set at construction picks the rule: single selection, a toggle of only the target,
 * or a note edit. The list passed in is not changed; map always builds a new one.
 */
package app.reports.ui2

import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI

internal class StatusUpdateAction(
    private val statuses: List<InfoStatusUI>,
    private val onUpdated: (List<InfoStatusUI>) -> Unit,
    private val target: InfoStatusUI,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when (kind) {
            // Single choice: with ids a, b, c, target b and value true, the result is a=false,
            // b=true, c=false; with value false, every status ends up unselected.
            0 -> {
                val isChecked = value as Boolean
                onUpdated(
                    statuses.map {
                        if (it.id == target.id) it.copy(selected = isChecked) else it.copy(selected = false)
                    },
                )
            }

            // Only the target changes, and the other statuses keep their selection; the else
            // branch applies the same rule.
            1 -> {
                val isChecked = value as Boolean
                onUpdated(statuses.map { if (it.id == target.id) it.copy(selected = isChecked) else it })
            }

            2 -> {
                // In this branch value must be a String, and in every other branch a Boolean, or
                // the cast throws.
                val note = value as String
                onUpdated(
                    statuses.map {
                        if (it.id == target.id) it.copy(note = note) else it
                    },
                )
            }

            else -> {
                val isChecked = value as Boolean
                onUpdated(
                    statuses.map {
                        if (it.id == target.id) it.copy(selected = isChecked) else it
                    },
                )
            }
        }
}
