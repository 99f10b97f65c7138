/*
 * Turns a single navigation argument into a move on the shared navigator, choosing by tag between
 * HomeNavigator, GuestNavigation, a back-stack pop and a direct navigateTo. Only the fallback
 * branch writes state itself; the others hand navigator and state to a helper.
 */
package app.callbacks2

import com.soldenor.modules.home.base.presentation.view.activity.HomeNavigator
import com.soldenor.modules.home.guest.GuestNavigation

import app.core.text.AppNavigator

import app.navigation3.Route

import runtime.StateHolder

import app.navigation2.NoneRoute
import app.navigation2.Screen

class HomeNavCallback(
    private val navigator: AppNavigator,
    private val state: StateHolder<Any?>,
    private val tag: Int,
) : (Any) -> Unit {

    /**
     * Tags 0 and 3 cast arg and throw ClassCastException for any other type. Tags 1, 2, 4 and 5
     * test the type first and send every other value down their other path.
     */
    override fun invoke(arg: Any) {
        when (tag) {
            0 -> {
                val screen = arg as Route
                HomeNavigator.navigateToRoute(navigator, state, screen)
            }
            1 -> {
                // A NoneRoute means "go back" instead of opening a destination.
                if (arg is NoneRoute) {
                    navigator.popBackStack()
                } else {
                    HomeNavigator.navigateToScreen(navigator, state, arg)
                }
            }
            2 -> {
                if (arg is Route) {
                    GuestNavigation.navigateToRoute(navigator, state, arg)
                } else {
                    GuestNavigation.navigateToScreen(navigator, state, arg)
                }
            }
            3 -> {
                val screen = arg as Screen
                GuestNavigation.navigateToScreen(navigator, state, screen)
            }
            4 -> {
                if (arg is Screen) {
                    GuestNavigation.navigateToScreen(navigator, state, arg)
                } else {
                    GuestNavigation.navigateToRoute(navigator, state, arg)
                }
            }
            5 -> {
                if (arg is NoneRoute) {
                    navigator.popBackStack()
                } else {
                    GuestNavigation.navigateToScreen(navigator, state, arg)
                }
            }
            else -> {
                // state is set before navigateTo, so it already holds arg when the navigation call
                // runs.
                this.state.setValue(arg)
                AppNavigator.navigateTo(this.navigator, arg)
            }
        }
    }
}
