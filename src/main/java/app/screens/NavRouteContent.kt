package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.images.preview.ImagePreviewParam
import app.navigation.ChildImagesView
import app.navigation.ImagePreview
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.reports.details.presentation.view.fragment.GalleryChildrenImageScreen
import com.soldenor.modules.splash.presentation.view.ui.resolveDestination
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.view.ui.ParentAppGoalScreen
import navigation.navigateAndReplace
import kotlinx.serialization.json.Json
import model.UserItem
import routes.FollowersRoute

/**
 * Composable content of navigation destinations (scope, back stack entry), written from its
 * callers: [kind] selects the screen and [first] to [fourth] hold what it captures. Callers pass
 * the kind either first or last; either way the four captures land in the slots in the order
 * given. Callers: RouteBuilderLambda (kinds 3 and 6). The kept-out NavGraphContent (14, 17, 19),
 * AppNavGraph (10 to 13), NavGraphRoutes (16) and NavGraphRegistrar (0) name kinds with no
 * content here, and NavGraphContent, NavGraphRegistrar and NavHostContent also call it with four
 * captures and no kind, which no constructor takes yet.
 */
class NavRouteContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) {

    /** The captures in slot order, then the kind. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, entry: Any?) {
        // Each kind casts its captures to fixed types; a mismatch throws ClassCastException.
        when (kind) {
            // Child gallery graph (RouteBuilderLambda kind 0), ChildImagesView: the images of the
            // child picked on the first step, in the graph's GalleryViewModel. The route is kept
            // in the graph's route state; tapping an image opens the full-screen preview route.
            3 -> {
                val routeState = first as MutableState<Any>
                val child = (second as State<*>).value as UserItem?
                val galleryViewModel = third as GalleryViewModel
                val navigator = fourth as NavHostController
                routeState.value = ChildImagesView
                child?.let {
                    GalleryChildrenImageScreen(
                        true,
                        it.id,
                        null,
                        galleryViewModel,
                        { param -> navigator.navigate(ImagePreview(Json.encodeToString(ImagePreviewParam.serializer(), param))) },
                        remember { {} },
                    )
                }
            }

            // Main graph, ProfileRoute: the parent's choice of what the app is for. Following a
            // child or talking with the nursery needs an account, so those open the sign-in
            // (in place of this screen when asked); searching goes on as the account and type
            // the user has now lead, as the splash does. The Boolean passed asks for the next
            // screen to replace this one.
            6 -> {
                val repository = first as AppSharedRepository
                val navigator = second as NavHostController
                val user = third as State<UserEntity?>
                val userType = fourth as State<UserType>
                ParentAppGoalScreen(
                    repository,
                    openMainSignIn = { clearAll ->
                        if (clearAll) navigator.navigateAndReplace(FollowersRoute(clearAll))
                        else navigator.navigate(FollowersRoute(clearAll))
                    },
                    openGuestHome = { replace ->
                        val destination = resolveDestination(user.value, userType.value, false)
                        if (replace) navigator.navigateAndReplace(destination) else navigator.navigate(destination)
                    },
                    onBackPressed = { navigator.popBackStack() },
                )
            }

            else -> error("NavRouteContent: no content for kind $kind")
        }
    }
}
