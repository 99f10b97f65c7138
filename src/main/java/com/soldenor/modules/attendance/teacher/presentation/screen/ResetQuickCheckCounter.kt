/*
 * Resets the same quick_check_purpose counter that runQuickCheckSpotlight compares against 3
 * before it shows the purpose card.
 */
package com.soldenor.modules.attendance.teacher.presentation.screen

import com.soldenor.modules.user.data.source.UserDataSource

/**
 * Resets the quick-check purpose counter.
 */
internal suspend fun resetQuickCheckCounter(userPrefs: UserDataSource) {
    userPrefs.resetCounter("quick_check_purpose")
}
