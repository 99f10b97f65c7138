/*
 * Wraps a DestinationNavigator for one Context, registering two extra navigators and locating the
 * hosting Activity when constructed. restoreRoute brings back a saved back stack for a route,
 * found either by its stored id or by resolving the route in the current graph. It then pops that
 * route again and dispatches the change. handleBackPress pops the current destination, and the
 * companion's navigateTo passes a route straight to the controller.
 */
package app.core.text

import android.app.Activity
import android.content.Context
import android.os.Bundle
import callbacks.ControllerCallback
import controller.DestinationNavigator
import deeplink.DeepLinkHandler
import functions.SharedFunction
import lambdas.NavLambda
import app.navigation2.CartScreenRoute
import sequences.Sequences

class AppNavigator(
    val context: Context
) {
    var restoring = false
    val navController = DestinationNavigator(this, NavLambda(this, 11))
    val deepLinkHandler = DeepLinkHandler(context, 0.toByte())
    /**
     * Null when no Activity is reached from context.
     */
    val activity: Activity?

    init {
        // First Activity found while walking the chain of wrapped contexts
        var found: Any? = null
        val iterator = Sequences.generate(SharedFunction(26), context).iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is Activity) {
                found = next
                break
            }
        }
        activity = found as Activity?
    }

    /**
     * Property initializers and init blocks run in declaration order, so the callback is created
     * only after activity has been resolved.
     */
    val callback = ControllerCallback(this, 1)
    val ready = true

    init {
        val providers = navController.providers
        // RegistryNavigator receives the same provider collection it is being added to.
        providers.add(RegistryNavigator(providers))
        navController.providers.add(ContextNavigator(context))
        lazy(NavLambda(this, 12))
    }

    // Restores the saved back stack of the route and pops it again inclusively
    fun restoreRoute(route: CartScreenRoute) {
        val controller = navController
        val routeString = controller.toRouteString(route)
        val navigatorStates = controller.navigatorStates
        // All navigator states are flagged while the stack is rebuilt and are cleared below, after
        // either restore path.
        for (state in navigatorStates.values) {
            state.isNavigating = true
        }
        // Route destinations are keyed by the hash code of the route behind a fixed prefix, and
        // backStackIds is looked up with that same key.
        val hash = ("android-app://androidx.navigation/" + routeString).hashCode()
        val backStackIds = controller.backStackIds
        val restored: Boolean
        if (backStackIds.containsKey(hash)) {
            restored = controller.restoreStateById(hash, null, null)
        } else {
            val graph = controller.graph
            // If the graph's own route differs, the graph itself is used when it matches the
            // route, and otherwise the destination is searched for inside it. A null graph ends in
            // the exception below.
            val destination = if (graph == null) {
                null
            } else if (graph.info.route != routeString) {
                if (controller.graph!!.matchRoute(routeString) == null) {
                    controller.requireGraph().findDestination(routeString)
                } else {
                    controller.graph
                }
            } else {
                controller.graph
            }
            if (destination == null) {
                throw IllegalStateException(
                    "Restore State failed: route $routeString cannot be found from the current destination ${controller.currentDestination()}"
                )
            }
            // Every id that maps to the same saved back stack is removed from backStackIds, and
            // the saved state is then taken out of savedStates, so that stack is restored only
            // once.
            val backStackId = backStackIds[destination.info.id]
            val iterator = backStackIds.values.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == backStackId) {
                    iterator.remove()
                }
            }
            val savedState = controller.savedStates.remove(backStackId)
            // This throws if the found destination does not match routeString. The match then
            // checks the arguments of the first saved entry, and a mismatch reports no restore.
            val match = destination.matchRoute(routeString)!!
            val first = savedState?.firstOrNull()
            val args = if (first != null) first.data.arguments as Bundle? else null
            restored = if (!match.matchesArguments(args)) {
                false
            } else {
                controller.executeRestore(controller.instantiateBackStack(savedState), null, null)
            }
        }
        for (state in navigatorStates.values) {
            state.isNavigating = false
        }
        if (restored && controller.popToRoute(routeString, true, false)) {
            controller.dispatchDestinationChanged()
        }
    }

    fun handleBackPress(): Boolean {
        val controller = navController
        // An empty back queue returns false. Otherwise the current destination is popped
        // inclusively, and true is returned only when dispatching the change also succeeds.
        if (!controller.backQueue.isEmpty()) {
            val destination = controller.currentDestination()!!
            if (controller.popToId(destination.info.id, true, false) && controller.dispatchDestinationChanged()) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun navigateTo(navigator: AppNavigator, route: Any) {
            navigator.navController.navigate(route, null)
        }
    }
}
