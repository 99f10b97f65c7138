/*
 * Forwards the chosen theme type to the user data source, returning what setThemeType returns.
 */
package com.soldenor.modules.menu.presentation.view

import com.obberex.core.theme.ThemeType
import com.soldenor.modules.user.data.source.UserDataSource

private suspend fun parentMenuSetThemeType(
    userDataSource: UserDataSource,
    themeType: ThemeType
) = userDataSource.setThemeType(themeType)
