/*
 * A one-argument callback whose behaviour is fixed by kind, reading and writing two MutableState
 * holders the caller owns. Kind 0 navigates to a destination resolved from the user and user type
 * held in the states. Kind 1 treats the states as a selected index and a rotation. Other kinds
 * handle Route selection. Each kind casts the states differently, so a handler only works with
 * states whose values fit its kind.
 */
package app.banner.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.navigation.navigateToDestination
import app.nav.profile.AssessmentsScreen
import app.nav.profile.InvoicesScreen
import app.nav.profile.MainInfo
import app.nav.profile.Photos
import app.nav.profile.ReportsScreen
import app.navigation3.HomeRoute
import app.navigation3.PostsRoute
import app.navigation3.Route
import app.ui.anim.RotationAngle
import com.soldenor.core.data.local.UserType
import routing.persistAndNavigate
import com.soldenor.modules.splash.presentation.view.ui.resolveDestination
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

class NavigationEventHandler(private val navController: NavHostController, private val firstState: MutableState<Any?>, private val secondState: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit { public override fun invoke(p1: Any?) { when (kind) { 0 -> {
 // Only the type is checked: a non-String argument throws ClassCastException before any
 // navigation.
 p1 as String
 // secondState must hold a non-null UserType, while firstState may hold null.
 val dest = resolveDestination(firstState.value as UserEntity?, secondState.value as UserType, true)
 navController.navigateToDestination(dest)
}
 1 -> {
 val index = p1 as Int
 // Reselecting the current index does nothing, with no state change and no navigation.
 if ((firstState.value as Number).toInt() != index) {
 firstState.value = index
 // Index 0 gets 90 degrees and any other index gets 1. For example, index 3 stores
 // RotationAngle(1.0f) and navigates to AssessmentsScreen.
 var angle = 1.0f
 if (index == 0) {
 angle = 90.0f
}

 secondState.value = RotationAngle(angle)
 if (index != 0) {
 if (index != 1) {
 if (index != 2) {
 if (index != 3) {
 // Indices above 4 still update the index and the angle but navigate nowhere.
 if (index == 4) {
 navController.navigate(InvoicesScreen)
}

}
 else {
 navController.navigate(AssessmentsScreen)
}

}
 else {
 navController.navigate(ReportsScreen)
}

}
 else {
 navController.navigate(Photos)
}

}
 else {
 navController.navigate(MainInfo)
}

}

}
 else -> {
 val route = p1 as Route
 // Only HomeRoute and PostsRoute are set and saved (kept as the current tab, then opened as a
 // tab). Any other route just sets secondState to true.
 if (route is HomeRoute || route is PostsRoute) {
 firstState.value = route
 navController.persistAndNavigate(route)
}
 else {
 secondState.value = true
}

} } } }
