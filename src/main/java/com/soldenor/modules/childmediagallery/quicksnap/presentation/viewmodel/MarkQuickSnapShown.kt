/*
 * Records the quick_snap nudge as shown, both in user data and in NudgeManager.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.viewmodel

import com.soldenor.modules.discovery.nudge.NudgeManager

internal suspend fun QuickSnapViewModel.markQuickSnapShown() {
    userDataSource.saveNudgeShown("quick_snap")
    NudgeManager.markShown("quick_snap")
}
