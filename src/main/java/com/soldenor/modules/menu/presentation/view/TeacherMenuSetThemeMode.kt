/*
 * Passes the selected theme mode to the user data source, returning setThemeMode's result.
 */
package com.soldenor.modules.menu.presentation.view

import com.obberex.core.theme.ThemeMode
import com.soldenor.modules.user.data.source.UserDataSource

private suspend fun teacherMenuSetThemeMode(
    userDataSource: UserDataSource,
    themeMode: ThemeMode
) = userDataSource.setThemeMode(themeMode)
