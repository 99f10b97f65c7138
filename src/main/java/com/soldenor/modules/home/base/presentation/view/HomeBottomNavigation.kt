package com.soldenor.modules.home.base.presentation.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldenor.Dimens
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import app.navigation3.AddItem
import app.navigation3.GalleriesRoute
import app.navigation3.GalleryItem
import app.navigation3.HomeItem
import app.navigation3.HomeRoute
import app.navigation3.MenuItem
import app.navigation3.MenuRoute
import app.navigation3.NavItem
import app.navigation3.PhotosItem
import app.navigation3.PhotosRoute
import app.navigation3.PostsItem
import app.navigation3.PostsRoute
import app.navigation3.ReportsItem
import app.navigation3.ReportsRoute
import app.navigation3.Route
import org.koin.compose.koinInject
import app.localization.LocalizedStrings
import theme.AppColors

/**
 * Bottom navigation bar built from the given screens.
 * The items are rebuilt when the language or the screens change.
 */
@Composable
fun BottomNavigationHome(
    screens: List<Route?>,
    currentScreen: Any,
    onNavigate: (Route) -> Unit,
    onAddClick: () -> Unit = {}
) {
    // The view model comes from Koin, so the same instance backs the bar and any other screen that
    // injects it.
    val mAppInfoViewModel: AppInfoViewModel = koinInject()

    val selectedId = mAppInfoViewModel.selectedId.collectAsState()

    val currentLanguage by mAppInfoViewModel.language.collectAsState()

    // Every route in screens must map to an item; a route outside toNavigationItem's list gives
    // null, and the !! throws here and in both effects below. A rebuild hands back the same item
    // objects with their labels set anew, so every rebuild counts as a change.
    val navigationItems = remember {
        mutableStateOf(screens.map { screen -> screen.toNavigationItem()!! }, neverEqualPolicy())
    }
    // remember has no keys, so this effect is what rebuilds the items with labels for the new
    // language.
    LaunchedEffect(currentLanguage) {
        navigationItems.value = screens.map { screen -> screen.toNavigationItem()!! }
    }
    // Without this, a changed screens list would keep the items built on first composition.
    LaunchedEffect(screens) {
        navigationItems.value = screens.map { screen -> screen.toNavigationItem()!! }
    }
    BottomNavigation(
        modifier = Modifier.height(Dimens.bottomBarHeight),
        backgroundColor = AppColors.bottomBar,
        contentColor = AppColors.navigationContent,
        elevation = 0.dp
    ) {
        // Changing selectedId discards and recreates every item, dropping the state each
        // NavigationItem remembered.
        key(selectedId.value) {
            // An item whose route is null (the add item) calls onAddClick instead of onNavigate.
            navigationItems.value.forEach { item ->
                NavigationItem(
                    modifier = Modifier,
                    item = item,
                    currentScreen = currentScreen,
                    label = item.label,
                    onClick = { clicked -> clicked.route?.let(onNavigate) ?: onAddClick() }
                )
            }
        }
    }
}

@Composable
fun RowScope.NavigationItem(
    modifier: Modifier,
    item: NavItem,
    currentScreen: Any,
    label: String?,
    onClick: (NavItem) -> Unit,
) {
    val isSelected by remember(currentScreen, item.route) { derivedStateOf { currentScreen == item.route } }
    // An explicit label wins; otherwise the item's own label, or an empty string when that is
    // null. A new label (the language changed) gives a new title.
    val title by remember(label) { derivedStateOf { label ?: item.label.orEmpty() } }
    val selectedColor = AppColors.selected
    val unselectedColor = AppColors.unselected

    BottomNavigationItem(
        selected = currentScreen == item.route,
        onClick = { onClick(item) },
        icon = {
            Icon(
                painter = painterResource(item.icon),
                contentDescription = title
            )
        },
        modifier = modifier,
        alwaysShowLabel = false,
        label = {
            Text(
                text = title,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1
            )
        },
        selectedContentColor = selectedColor,
        unselectedContentColor = unselectedColor
    )
}

@Composable
fun ListenToMedia(
    mAppInfoViewModel: AppInfoViewModel,
    type: MediaSourceType,
    navigationItems: List<NavItem> = emptyList(),
    onNavigate: (Route) -> Unit
){
    val mediaSelection by mAppInfoViewModel.mediaSelection.collectAsState()
    // When the selection's source matches type, it opens the first item's route and then clears
    // the selection so the same selection is not handled again. With no items it is only cleared.
    LaunchedEffect(mediaSelection) {
        if (mediaSelection.type == type) {
            navigationItems.firstOrNull()?.route?.let(onNavigate)
            mAppInfoViewModel.clearMediaSelection()
        }
    }
}

/**
 * Maps a route to its bottom navigation item with the current label; a null route gives the add item.
 */
fun Route?.toNavigationItem(): NavItem? {
    // apply writes the current label onto the object returned by item and returns that same
    // object.
    return when (this) {
        HomeRoute -> HomeItem.item.apply { label = LocalizedStrings.strings.home }
        PostsRoute -> PostsItem.item.apply { label = LocalizedStrings.strings.posts }
        MenuRoute -> MenuItem.item.apply { label = LocalizedStrings.strings.menu }
        PhotosRoute -> PhotosItem.item.apply { label = LocalizedStrings.strings.photos }
        // Galleries uses the photos label.
        GalleriesRoute -> GalleryItem.item.apply { label = LocalizedStrings.strings.photos }
        ReportsRoute -> ReportsItem.item.apply { label = LocalizedStrings.strings.reports }
        // A null receiver gives the add item, and any other route gives null.
        null -> AddItem.item.apply { label = LocalizedStrings.strings.addTitle }
        else -> null
    }
}

// Whether the receiver is one of the bottom navigation tab routes
fun Any.isTabScreen(): Boolean {
    // Uses type checks, so any instance of these route types counts, whatever its contents.
    return this is PhotosRoute || this is HomeRoute || this is GalleriesRoute ||
            this is MenuRoute || this is PostsRoute || this is ReportsRoute
}
