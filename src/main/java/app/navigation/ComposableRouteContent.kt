/*
 * Picks one navigation destination by a fixed integer index and renders its screen. Each branch
 * reads that destination's typed argument from the back stack entry and publishes a route object
 * built from it into the shared MutableState. Where the argument is a JSON string, the branch
 * decodes it with ValueFormats.json before handing it to the screen. It then passes the screen
 * callbacks that wrap the same NavHostController, and some callbacks also capture the shared
 * state. Because the index is a val, one instance always renders the same branch.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.MutableState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import routing.findArg
import app.screens.NavigationAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.soldenor.modules.chat.presentation.view.chatVideoDialog
import com.soldenor.modules.images.presentation.view.FinishableContainer
import com.soldenor.modules.profile.presentation.view.ChildProfileHost
import com.soldenor.modules.profile.presentation.view.ProfileScreenHost
import com.soldenor.modules.reports.add_report.presentation.view.activity.AddReportScreen
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsContainer
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.modules.videos.presentation.view.VideoPagerScreen
import app.errors.ValueFormats
import app.images.preview.ImagePreviewParam
import app.navigation2.ReportDetailsArgs
import app.nav.profile.BackHandledScreen
import app.nav.profile.ChatActivity
import app.nav.profile.EditProfileScreen
import app.nav.profile.EditReportScreen
import app.nav.profile.ImagePreviewScreen
import app.nav.profile.NavActionLambda
import app.nav.profile.ReportDetailsContent
import app.nav.profile.ReportDetailsScreen
import app.nav.profile.ScreenNavigationHandler
import app.nav.profile.Video
import app.nav.profile.Video as VideoGallery
import app.chat.screen.ChildProfileScreen
import app.chat.screen.ImagePreviewScreen as ImageViewer
import app.chat.screen.UserProfile
import app.chat.screen.VideoPlayer

/**
 * Content of the composable navigation routes. [routeIndex] selects the route; each route
 * stores its arguments in [routeState] before showing its screen.
 */
class ComposableRouteContent(
    val navigator: NavHostController,
    val routeState: MutableState<Any>,
    val routeIndex: Int,
) {
    /**
     * Each call re-reads the argument and overwrites routeState, since every branch assigns it.
     * This means the shared state holds the route most recently composed by any instance that
     * shares it.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Values 0 to 10 select a route. Any other value, including a negative one, falls through
        // to the child profile branch.
        when (routeIndex) {
            0 -> {
                val args: Video = findArg(backStackEntry, Video::class)
                // The stored route is rebuilt from the videos string alone, not the args object.
                // The pager is then opened with 0 rather than an index from the argument.
                routeState.value = Video(args.videos)
                // decodeFromString throws on malformed JSON, so a bad argument aborts composition
                // of this route. The text "[]" decodes to an empty list.
                val videos: List<VideoPlayerUIModel> =
                    ValueFormats.json.decodeFromString(ListSerializer(VideoPlayerUIModel.serializer()), args.videos)
                // remember keyed on navigator keeps one callback instance across recompositions.
                // It builds a new one only when a different controller is passed in.
                VideoPagerScreen(videos, 0, remember(navigator) {
                    NavigationAction(navigator, 5)
                })
            }
            1 -> {
                // Same decode-and-show pattern as branch 5, but the route object keeps the raw
                // argument string.
                val image = findArg(backStackEntry, ImagePreview::class).image
                routeState.value = ImagePreview(image)
                val param: ImagePreviewParam = ValueFormats.json.decodeFromString(ImagePreviewParam.serializer(), image)
                FinishableContainer(param, remember(navigator) {
                    NavigationAction(navigator, 1)
                })
            }
            2 -> {
                // The report id is passed straight through with no decoding.
                val reportID = findArg(backStackEntry, EditReportScreen::class).reportID
                routeState.value = EditReportScreen(reportID)
                AddReportScreen(reportID, remember(navigator) {
                    NavigationAction(navigator, 29)
                })
            }
            3 -> {
                // This route has no argument, so backStackEntry is not read and the object itself
                // is stored.
                routeState.value = EditProfileScreen
                BackHandledScreen(remember(navigator) {
                    NavigationAction(navigator, 26)
                })
            }
            4 -> {
                val toUserID = findArg(backStackEntry, ChatActivity::class).toUserID
                routeState.value = ChatActivity(toUserID)
                // The two nulls fill the leading parameters. Only toUserID comes from the route.
                chatVideoDialog(null, null, toUserID, remember(navigator) {
                    // Unlike the NavigationAction callbacks, ScreenNavigationHandler captures
                    // routeState as well as the navigator.
                    ScreenNavigationHandler(navigator, routeState, 7)
                }, remember(navigator) {
                    NavActionLambda(navigator, 0)
                })
            }
            5 -> {
                val imageParam = findArg(backStackEntry, ImagePreviewScreen::class).imageParam
                val param: ImagePreviewParam = ValueFormats.json.decodeFromString(ImagePreviewParam.serializer(), imageParam)
                // The stored string is the decoded param re-encoded with the default Json instance
                // rather than ValueFormats.json. It therefore reflects that configuration and may
                // not match the argument text exactly.
                routeState.value = ImagePreviewScreen(Json.encodeToString(ImagePreviewParam.serializer(), param))
                FinishableContainer(param, remember(navigator) {
                    NavigationAction(navigator, 27)
                })
            }
            6 -> {
                val reportID = findArg(backStackEntry, ReportDetailsScreen::class).reportID
                routeState.value = ReportDetailsScreen(reportID)
                // Four of the six callbacks capture routeState together with the navigator, and
                // all five navigator-keyed ones are recreated for a new controller.
                ReportDetailsContainer(reportID, remember(navigator) {
                    ScreenNavigationHandler(navigator, routeState, 3)
                }, remember(navigator) {
                    ScreenNavigationHandler(navigator, routeState, 4)
                }, remember {
                    // app.core.text.ConfigLambda's index 22 (R8 J_2): the child id is ignored.
                    { _: String -> }
                }, remember(navigator) {
                    ScreenNavigationHandler(navigator, routeState, 5)
                }, remember(navigator) {
                    ReportDetailsContent(navigator, routeState, 0)
                }, remember(navigator) {
                    NavigationAction(navigator, 25)
                })
            }
            7 -> {
                val video: VideoGallery = findArg(backStackEntry, VideoGallery::class)
                // Unlike branch 0, the args object itself is stored, so its index field is kept in
                // the shared state.
                routeState.value = video
                val videos: List<VideoPlayerUIModel> =
                    ValueFormats.json.decodeFromString(ListSerializer(VideoPlayerUIModel.serializer()), video.videos)
                // video.index is passed where branches 0 and 8 pass 0. With index 2 and three
                // decoded videos, the third entry is the one selected.
                VideoPagerScreen(videos, video.index, remember(navigator) {
                    NavigationAction(navigator, 28)
                })
            }
            8 -> {
                val args: VideoPlayer = findArg(backStackEntry, VideoPlayer::class)
                // Same steps as branch 0, but the callback is a NavActionLambda instead of a
                // NavigationAction.
                routeState.value = VideoPlayer(args.param)
                val videos: List<VideoPlayerUIModel> =
                    ValueFormats.json.decodeFromString(ListSerializer(VideoPlayerUIModel.serializer()), args.param)
                VideoPagerScreen(videos, 0, remember(navigator) {
                    NavActionLambda(navigator, 6)
                })
            }
            9 -> {
                // The image argument lives in a field named param here, unlike branches 1 and 5.
                val image = findArg(backStackEntry, ImageViewer::class).param
                routeState.value = ImageViewer(image)
                val param: ImagePreviewParam = ValueFormats.json.decodeFromString(ImagePreviewParam.serializer(), image)
                FinishableContainer(param, remember(navigator) {
                    NavActionLambda(navigator, 4)
                })
            }
            10 -> {
                val userID = findArg(backStackEntry, UserProfile::class).userID
                routeState.value = UserProfile(userID)
                // Only the navigator callbacks are keyed on navigator; the other three are kept
                // for the whole composition.
                // app.community.model2.ProviderFactory's index 22 (nothing done) for the edit and
                // sign-in actions.
                ProfileScreenHost(userID, false, remember {
                    {}
                }, remember(navigator) {
                    // ReportDetailsArgs instances are used directly as the second and fourth
                    // callbacks, each built on the navigator.
                    ReportDetailsArgs(navigator, 3)
                }, remember {
                    {}
                }, remember(navigator) {
                    ReportDetailsArgs(navigator, 4)
                }, remember {
                    // ConfigurationLambda's kind 23: the user id is ignored.
                    { _: String -> }
                }, remember(navigator) {
                    // The last callback is the only NavActionLambda in this branch and is
                    // recreated with a new navigator.
                    NavActionLambda(navigator, 5)
                })
            }
            else -> {
                // Fallback for every index outside 0 to 10. It reads a child id and passes false
                // with a single navigator-keyed callback.
                val childID = findArg(backStackEntry, ChildProfileScreen::class).childID
                routeState.value = ChildProfileScreen(childID)
                ChildProfileHost(childID, false, remember(navigator) {
                    NavActionLambda(navigator, 3)
                })
            }
        }
    }
}
