/*
 * Gives a navigation destination a composable body that draws nothing and ignores its animation
 * scope and back stack entry.
 */
package app.banner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Composable destination content that renders nothing.
class EmptyComposableHandler {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    }
}
