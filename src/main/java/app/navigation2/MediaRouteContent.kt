/*
 * Registers the media destinations on the navigation graph: adding a story, viewing a story, and
 * two gallery routes. Each destination rebuilds its route from the back stack entry and hands it
 * to configureRoute. It also turns the JSON string the route carries into a UI model through
 * AppJson before showing the screen. Screen callbacks either navigate directly on navigator or
 * report a NavigationAction to the caller through onNavigate.
 */
package app.navigation2

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.gallery.ui.GalleryScreen
import app.json.AppJson
import app.screens.NavigationAction
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.AddStoriesScreen
import com.soldenor.modules.stories.presentation.view.ui.StoriesScreen

@Suppress("FunctionName")
fun NavGraphBuilder.MediaRouteContent(
    viewModel: BaseViewModel,
    configureRoute: (Any) -> Unit,
    onNavigate: (NavigationAction) -> Unit,
    navigator: NavHostController
) {
    composable<AddStories> { backStackEntry ->
        val route = backStackEntry.toRoute<AddStories>()
        configureRoute(route)

        // Check for story data
        var story: StoryUIModel? = null
        // The story is optional here; without it the screen opens with no existing story, and a
        // malformed string throws during composition.
        if (route.storyUIModel != null) {
            story = AppJson.decodeFromString(StoryUIModel.serializer(), route.storyUIModel)
        }

        AddStoriesScreen(
            existingStory = story,
            viewModel = viewModel,
            closeAndNavigate = { destination -> navigator.navigate(destination) },
            onPublished = { onNavigate(NavigationAction.GoBack) }
        )
    }

    composable<StoryViewerRoute> { backStackEntry ->
        val userType by viewModel.userType.collectAsState()

        val route = backStackEntry.toRoute<StoryViewerRoute>()
        val storyUIModel = AppJson.decodeFromString(StoryUIModel.serializer(), route.storyUIModel)
        configureRoute(route)

        // On dismiss the entry is popped before the caller is told, and the caller receives the
        // story that was already decoded.
        StoriesScreen(
            null,
            storyUIModel,
            onDismiss = {
                navigator.popBackStack()
                onNavigate(NavigationAction.StoryViewerDismiss(userType, storyUIModel))
            },
            onReactToStory = {},
            onNext = {
                onNavigate(NavigationAction.StoryViewerNext)
            }
        )
    }

    composable<Gallery> {
        val route = it.toRoute<Gallery>()
        configureRoute(route)
        // Unlike GalleryRoute, this route's gallery string may be null, in which case the screen
        // gets no gallery.
        val media = route.gallery?.let {
            AppJson.decodeFromString(GalleryUIModel.serializer(), it)
        }
        GalleryScreen(
            gallery = media,
            closeAndNavigate = { action ->
                viewModel.onCloseGallery()
                onNavigate(action)
            },
            onNavigate = { destination -> navigator.navigate(destination) },
        )
    }

    composable<GalleryRoute> {
        val route = it.toRoute<GalleryRoute>()
        configureRoute(route)

        // Decoded without a null check, so the string must hold a valid GalleryUIModel.
        val gallery = AppJson.decodeFromString(GalleryUIModel.serializer(), route.gallery)

        GalleryScreen(
            gallery = gallery,
            closeAndNavigate = { action ->
                viewModel.onCloseGallery()
                onNavigate(action)
            },
            onNavigate = { destination -> navigator.navigate(destination) }
        )
    }
}
