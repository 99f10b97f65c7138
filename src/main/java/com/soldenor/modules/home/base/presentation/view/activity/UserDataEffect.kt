/*
 * Sets the teacher_bottom_nav flag, which navBarSetupEffect reads to decide whether to reset its
 * spotlight key.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.user.data.source.UserDataSource

private suspend fun userDataEffect(userDataSource: UserDataSource) {
    userDataSource.markFlag("teacher_bottom_nav")
}
