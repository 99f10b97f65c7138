/*
 * Draws a bottom navigation bar from the given items, highlighting the item whose screen equals
 * currentScreen. A click passes the item's screen to navigation.e, or calls onFallback when the
 * item has no screen. The extension below reports which HomeScreens variants count as bottom-bar
 * screens.
 */
package com.soldenor.modules.home.base.presentation.view

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import colors.AppColors
import com.arkivanov.decompose.router.stack.e
import r5.b_2
import typography.AppTypography

@Composable
fun BottomNavigationHome(
    items: List<BottomNavigationItem>,
    navigation: b_2<HomeScreens>,
    currentScreen: HomeScreens,
    onFallback: () -> Unit = {},
) {
    BottomNavigation(
        backgroundColor = AppColors.navigationBackground,
        contentColor = AppColors.navigationContent
    ) {
        // Selection uses equality with the non-null currentScreen, so an item whose screen is null
        // is never shown as selected.
        items.forEach { item ->
            val selected = currentScreen == item.screen
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    item.screen?.let {
                        // A null screen skips this call and goes to onFallback, which does nothing
                        // by default.
                        navigation.e(it)
                    } ?: run {
                        onFallback()
                    }
                },
                icon = {
                    Icon(
                        painter = painterResource(id = item.iconRes),
                        contentDescription = item.title
                    )
                },
                label = {
                    Text(
                        style = AppTypography.navigationLabel.copy(fontSize = 12.sp),
                        text = item.title
                    )
                },
                alwaysShowLabel = true,
                selectedContentColor = AppColors.selectedItem,
                unselectedContentColor = AppColors.unselectedItem
            )
        }
    }

}

/**
 * Only these six variants return true; every other HomeScreens variant returns false.
 */
fun HomeScreens.isBottomNavigationScreen() = this is HomeScreens.Photos ||
        this is HomeScreens.Home ||
        this is HomeScreens.Gallery ||
        this is HomeScreens.Menu ||
        this is HomeScreens.Posts ||
        this is HomeScreens.Reports
