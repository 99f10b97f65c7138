/*
 * Decides whether to show the teacher spotlight. It exits unless all three flags are true. If the
 * key is already seen, it only registers the key. Otherwise it shows the spotlight after 600 ms.
 */
package com.soldenor.modules.reports.presentation.view

import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.delay
import spotlight.SpotlightRegistry

internal suspend fun ReportsListShowTeacherSpotlight(isTeacher: Boolean, isListVisible: Boolean, isFeatureEnabled: Boolean, userDataSource: UserDataSource, spotlightController: SpotlightController) {
    if (!isTeacher || !isListVisible || !isFeatureEnabled) return
    // Already seen: only register the key, don't show the spotlight again
    if (userDataSource.isFeatureSeen("teacher_reports_fab_v3")) {
        SpotlightRegistry.markShown("teacher_reports_fab_v3")
        return
    }
    delay(600L)
    // This path does not record the key as seen itself.
    spotlightController.show()
}
