package app.nav.profile

import androidx.navigation.NavHostController

/**
 * Leaves the current screen of [navigator]'s graph: the finish/cancel callback the profile, chat,
 * image, video and report-images routes hand their screens. Every caller's [kind] (0, 3, 4, 5, 6,
 * 9, 10) is a finish action, so each one pops the back stack.
 */
class NavActionLambda(val navigator: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
