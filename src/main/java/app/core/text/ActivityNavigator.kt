/*
 * Adapts navigation to an Android Activity: it finds the Activity behind the given Context,
 * creates ActivityDestination entries bound to itself, throws when asked to process a destination,
 * and finishes that Activity when the back stack is popped.
 */
package app.core.text

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import outline.Outlines

/**
 * Navigator for activity destinations. Every destination
 * using this Navigator must have an Intent set.
 */
@NavigatorName("activity")
public open class ActivityNavigator(
    context: Context
) : Navigator() {
    /**
     * Walks from context through each ContextWrapper's baseContext until a non-wrapper ends the
     * chain, keeping the first Activity met, or null when none exists, as with an application
     * context.
     */
    @JvmField
    public val activity: Activity? = generateSequence(context) { context ->
        (context as? ContextWrapper)?.baseContext
    }.firstOrNull {
        it is Activity
    } as Activity?

    final override fun createDestination(): NavDestinationInfo = ActivityDestination(this)

    final override fun processDestination(destination: NavDestinationInfo): NavDestinationInfo? {
        val activityDestination = destination as ActivityDestination
        throw IllegalStateException(
            Outlines.appendAndBuild(
                StringBuilder("Destination "),
                activityDestination.impl.id,
                " does not have an Intent set."
            )
        )
    }

    /**
     * With an Activity this calls finish and returns true on every call, so popBackStack keeps
     * popping, and finishing, until it reaches popUpTo; without one it returns false and nothing
     * is popped.
     */
    final override fun popHost(): Boolean = activity?.run {
        finish()
        true
    } ?: false
}
