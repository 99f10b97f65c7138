package com.soldenor.modules.home.base.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * System back inside a home's own navigation (written from its callers, the parent and teacher
 * homes): while the home's stack has an entry below the current one, back pops it; on the stack's
 * first entry back is left to the enclosing screen (the app's navigation, which finishes).
 */
@Composable
fun AppNavigationHandler(navController: NavHostController) {
    val entry by navController.currentBackStackEntryAsState()
    BackHandler(enabled = entry != null && navController.previousBackStackEntry != null) {
        navController.popBackStack()
    }
}
