/*
 * Suspends while the user data source records that onboarding was seen.
 */
package com.soldenor.modules.home.guest

import com.soldenor.modules.user.data.source.UserDataSource

internal suspend fun markOnboardingSeen(userDataSource: UserDataSource) {
    userDataSource.setOnboardingSeen()
}
