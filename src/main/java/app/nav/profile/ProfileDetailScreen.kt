/*
 * Renders the child-profile destination. It reads childId from the back-stack entry's route,
 * stores a ChildProfileScreen built from the title in profileState on each composition, and shows
 * ChildProfileHost with a navigator action kept in the composition.
 */
package app.nav.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.soldenor.modules.profile.presentation.view.ChildProfileHost

class ProfileDetailScreen(
    val screenTitle: String,
    val isTeacher: Boolean,
    val navigator: NavHostController,
    val profileState: MutableState<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val i = backStackEntry.toRoute<ChildProfileScreen>().childId
        profileState.value = ChildProfileScreen(screenTitle)
        val navigator = navigator
        val navigatorChanged = composer.changed(navigator)
        var navigatorAction = composer.rememberedValue()
        // The action is rebuilt only when the navigator instance changed or the slot is still
        // empty, so recompositions pass the host the same object.
        if (navigatorChanged || navigatorAction === Composer.Empty) {
            navigatorAction = NavigatorAction(navigator, 1)
            composer.updateRememberedValue(navigatorAction)
        }
        ChildProfileHost(
            i,
            isTeacher,
            navigatorAction as () -> Unit,
            composer,
            0,
            0
        )
    }
}
