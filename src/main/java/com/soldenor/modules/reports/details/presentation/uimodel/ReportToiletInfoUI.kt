/*
 * Derives the fill state of one toilet entry from its count text and the isSelected flags in the
 * type and place lists; a null flag counts as unselected. isEmpty means nothing was entered, and
 * isValid needs a count other than empty or "0" plus a selection in both lists.
 */
package com.soldenor.modules.reports.details.presentation.uimodel

import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI

data class ReportToiletInfoUI(
    val id: String,
    val numberOfTimes: String,
    val type: List<InfoStatusUI>?,
    val place: List<InfoStatusUI>?
) {
    val isEmpty: Boolean
        get() {
            if (numberOfTimes.isNotEmpty() && numberOfTimes != "0") return false
            if (!type.isNullOrEmpty() && type!!.any { it.isSelected == true }) return false;
            if (!place.isNullOrEmpty() && place!!.any { it.isSelected == true }) return false;
            return true;
        }

    val isNotComplete: Boolean
        get() {
            // A null list makes count return null rather than 0, so with type null and count "0",
            // or with place null, this check does not flag the entry.
            if (numberOfTimes.isEmpty() || (numberOfTimes == "0" && type?.count { it.isSelected == true} == 0))
                return true
            if (place?.count { it.isSelected == true } == 0)
                return true
            return false
        }

    val isValid: Boolean
        get() {
            return numberOfTimes.isNotEmpty() && numberOfTimes != "0"
                    && !type.isNullOrEmpty() && type!!.any{it.isSelected == true}
                    && !place.isNullOrEmpty() && place!!.any{it.isSelected == true}
        }
}
