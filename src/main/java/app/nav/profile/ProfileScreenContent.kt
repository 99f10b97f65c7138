/*
 * Provides two destination contents, each built from the back-stack entry and a set of callbacks
 * remembered in the composition. ProfileScreenContent reads userId from the route and publishes it
 * as a UserProfile in profileState. It then passes ProfileScreenHost six callbacks, each stored in
 * the composer so that recompositions reuse them. ClassesRouteContent picks the viewer's user type
 * and the other type from isTeacher, then shows ClassesContent with a localized title and a
 * remembered navigator action.
 */
package app.nav.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.actions.CommonAction
import app.classes.ClassesContent
import app.screens.StateNavAction
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.profile.presentation.view.ProfileScreenHost
import theme.LocalizedStrings

class ProfileScreenContent(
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
        val userId = backStackEntry.toRoute<UserProfile>().userId
        // The state keeps the raw id, which may be null, while the host below gets a, in which a
        // null id becomes the empty string.
        profileState.value = UserProfile(userId)
        val a = userId ?: ""
        val navigator = navigator
        val empty = Composer.Empty

        // rememberedValue and changed read the composer's slots in call order, so these blocks
        // must run in the same sequence on every composition. Reordering them, or skipping one
        // conditionally, would hand a callback another block's stored object. Each block makes its
        // own changed(navigator) call.
        val stateActionChanged = composer.changed(navigator)
        var stateAction = composer.rememberedValue()
        if (stateActionChanged || stateAction === empty) {
            stateAction = StateNavAction(navigator, profileState, 1)
            composer.updateRememberedValue(stateAction)
        }

        val firstCallbackChanged = composer.changed(navigator)
        var firstRouteCallback = composer.rememberedValue()
        if (firstCallbackChanged || firstRouteCallback === empty) {
            // The three RouteCallback objects differ only by their trailing integer (8, 9 and 10)
            // and are passed to different host parameters.
            firstRouteCallback = RouteCallback(navigator, profileState, 8)
            composer.updateRememberedValue(firstRouteCallback)
        }

        // CommonAction has no input to compare, so it is created on the first composition and kept
        // even when the navigator changes.
        var commonAction = composer.rememberedValue()
        if (commonAction === empty) {
            commonAction = CommonAction(22)
            composer.updateRememberedValue(commonAction)
        }

        val secondCallbackChanged = composer.changed(navigator)
        var secondRouteCallback = composer.rememberedValue()
        if (secondCallbackChanged || secondRouteCallback === empty) {
            secondRouteCallback = RouteCallback(navigator, profileState, 9)
            composer.updateRememberedValue(secondRouteCallback)
        }

        val thirdCallbackChanged = composer.changed(navigator)
        var thirdRouteCallback = composer.rememberedValue()
        if (thirdCallbackChanged || thirdRouteCallback === empty) {
            thirdRouteCallback = RouteCallback(navigator, profileState, 10)
            composer.updateRememberedValue(thirdRouteCallback)
        }

        val navigatorActionChanged = composer.changed(navigator)
        var navigatorAction = composer.rememberedValue()
        if (navigatorActionChanged || navigatorAction === empty) {
            navigatorAction = NavigatorAction(navigator, 2)
            composer.updateRememberedValue(navigatorAction)
        }

        ProfileScreenHost(
            a,
            isTeacher,
            stateAction as () -> Unit,
            firstRouteCallback as (Any?) -> Unit,
            commonAction as () -> Unit,
            secondRouteCallback as (Any?) -> Unit,
            thirdRouteCallback as (Any?) -> Unit,
            navigatorAction as () -> Unit,
            composer,
            24576,
            0
        )
    }
}

class ClassesRouteContent(
    val isTeacher: Boolean,
    val baseViewModel: ClassesViewModel,
    val navigator: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val modifier = Modifier.fillMaxSize()
        val isTeacher = isTeacher
        // i is the viewer's own type and j the other: a teacher gives TEACHER then PARENT, and
        // anyone else gives PARENT then TEACHER.
        val i = if (isTeacher) UserType.TEACHER else UserType.PARENT
        val j = if (isTeacher) UserType.PARENT else UserType.TEACHER
        val k = LocalizedStrings.strings.classesTitle
        val navigator = navigator
        val navigatorChanged = composer.changed(navigator)
        var navigatorAction = composer.rememberedValue()
        if (navigatorChanged || navigatorAction === Composer.Empty) {
            // Remembered the same way as in ProfileScreenContent: it is rebuilt only when the
            // navigator changes or the slot is empty.
            navigatorAction = NavigatorAction(navigator, 8)
            composer.updateRememberedValue(navigatorAction)
        }
        ClassesContent(
            modifier,
            i,
            j,
            false,
            baseViewModel,
            k,
            navigatorAction as () -> Unit,
            composer,
            3078
        )
    }
}
