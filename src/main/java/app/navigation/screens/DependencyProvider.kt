/*
 * Supplies factory lambdas that each return a new state holder, flow or review manager, so
 * separate calls never share an instance. The state factories start empty: an empty list, false,
 * or the empty string. The review factory gets a Context from the Koin global container. It picks
 * the Google Play manager when Play services are available and the AppGallery one otherwise, and
 * wraps the current main activity in a new holder.
 */
package app.navigation.screens

import android.content.Context
import com.soldenor.core.app_review.app_gallery.AppGalleryInAppReviewManager
import com.soldenor.core.app_review.google_play.GooglePlayInAppReviewManager
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.isGooglePlayServicesAvailable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import lifecycle.CurrentActivity
import org.koin.core.context.GlobalContext
import review.ReviewActivityHolder

val listStateFactory: () -> MutableState<List<Any>> = { MutableState(emptyList()) }

val mutableListStateFactory: () -> MutableListState<Any> = { MutableListState(ArrayList()) }

val booleanStateFactory: () -> MutableState<Boolean> = { MutableState(false) }

val sharedFlowFactory: () -> MutableSharedFlow<Any> = { MutableSharedFlow() }

val flagStateFactory: () -> MutableState<Boolean> = { MutableState(false) }

val listFlowFactory: () -> MutableStateFlow<List<Any>> = { MutableStateFlow(emptyList()) }

val textStateFactory: () -> MutableState<String> = { MutableState("") }

val inputStateFactory: () -> MutableState<String> = { MutableState("") }

val toggleStateFactory: () -> MutableState<Boolean> = { MutableState(false) }

// Picks the in-app review implementation for the device's store services
val appReviewManagerFactory: () -> Any = {
    val context = GlobalContext.get().get<Context>()
    if (isGooglePlayServicesAvailable(context)) {
        // requireNotNull throws IllegalArgumentException when no main activity is recorded at call
        // time, before any manager is built. The else branch does the same.
        val activity = requireNotNull(CurrentActivity.mainActivity)
        val holder = ReviewActivityHolder()
        holder.activity = activity
        GooglePlayInAppReviewManager(holder)
    } else {
        val activity = requireNotNull(CurrentActivity.mainActivity)
        val holder = ReviewActivityHolder()
        holder.activity = activity
        AppGalleryInAppReviewManager(holder)
    }
}
