package app.banner.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import s.c_2

// Composable destination content that renders nothing.
class EmptyComposableHandler : (c_2, NavBackStackEntry, Composer?, Int) -> Unit {
    /**
     * Every argument is ignored, so nothing is composed.
     */
    override fun invoke(scope: c_2, entry: NavBackStackEntry, composer: Composer?, changed: Int) {
    }
}
