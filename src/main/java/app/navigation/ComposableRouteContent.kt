package app.navigation

import app.core.text.J_2
import app.core.text.j
import app.core.text.z_2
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
import app.community.model2.ProviderFactory
import app.navigation3.ConfigurationLambda
import app.errors.ValueFormats
import app.di.executors.b_2
import app.images.preview.ImagePreviewParam
import app.navigation2.ReportDetailsArgs
import routes.BackHandledScreen
import app.nav.profile.ChatActivity
import app.nav.profile.EditProfileScreen
import app.nav.profile.EditReportScreen
import routes.ImagePreviewScreen
import app.nav.profile.NavActionLambda
import app.nav.profile.ReportDetailsContent
import app.nav.profile.ReportDetailsScreen
import app.nav.profile.ScreenNavigationHandler
import routes.VideoGallery
import app.chat.screen.ChildProfileScreen
import screens.ImageViewer
import app.chat.screen.UserProfile
import app.chat.screen.VideoPlayer
import Ub.d_2
import X.L_2

/**
 * Content of the composable navigation routes. [routeIndex] selects the route; each route
 * stores its arguments in [routeState] before showing its screen.
 */
class ComposableRouteContent(
    val navigator: z_2,
    val routeState: L_2<Any>,
    val routeIndex: Int,
) : @Composable (s.c_2, j) -> Unit {
    @Composable
    override fun invoke(scope: s.c_2, backStackEntry: j) {
        when (routeIndex) {
            // Each branch stores its arguments in routeState before showing its screen, so the
            // state always names the route being shown.
            0 -> {
                val args: Video = b_2.W(backStackEntry, Video::class)
                routeState.setValue(Video(args.videos))
                // The videos string is parsed as a list; a string that does not parse as a list of
                // VideoPlayerUIModel throws here, before any screen is shown.
                val videos: List<VideoPlayerUIModel> =
                    ValueFormats.json.b(d_2(VideoPlayerUIModel.serializer(), 0), args.videos)
                // Keying remember on navigator rebuilds the callback only when a different
                // navigator is passed in, not on every recomposition.
                VideoPagerScreen(videos, 0, remember(navigator) {
                    NavigationAction(navigator, 5)
                })
            }
            1 -> {
                val image = b_2.W(backStackEntry, ImagePreview::class).image
                routeState.setValue(ImagePreview(image))
                val param: ImagePreviewParam = ValueFormats.json.b(ImagePreviewParam.serializer(), image)
                FinishableContainer(param, remember(navigator) {
                    NavigationAction(navigator, 1)
                })
            }
            2 -> {
                val reportID = b_2.W(backStackEntry, EditReportScreen::class).reportID
                routeState.setValue(EditReportScreen(reportID))
                AddReportScreen(reportID, remember(navigator) {
                    NavigationAction(navigator, 29)
                })
            }
            3 -> {
                // This route takes no arguments, so the same EditProfileScreen object is stored
                // every time.
                routeState.setValue(EditProfileScreen)
                BackHandledScreen(remember(navigator) {
                    NavigationAction(navigator, 26)
                })
            }
            4 -> {
                val toUserID = b_2.W(backStackEntry, ChatActivity::class).toUserID
                routeState.setValue(ChatActivity(toUserID))
                // The same routeState that was just set is passed to the handler here.
                chatVideoDialog(null, null, toUserID, remember(navigator) {
                    ScreenNavigationHandler(navigator, routeState, 7)
                }, remember(navigator) {
                    NavActionLambda(navigator, 0)
                })
            }
            5 -> {
                val imageParam = b_2.W(backStackEntry, ImagePreviewScreen::class).imageParam
                val param: ImagePreviewParam = ValueFormats.json.b(ImagePreviewParam.serializer(), imageParam)
                // Unlike the other routes, this stores a value rebuilt from the parsed param
                // instead of the raw imageParam it was read from.
                routeState.setValue(ImagePreviewScreen(Vb.b_2.d.c(ImagePreviewParam.serializer(), param)))
                FinishableContainer(param, remember(navigator) {
                    NavigationAction(navigator, 27)
                })
            }
            6 -> {
                val reportID = b_2.W(backStackEntry, ReportDetailsScreen::class).reportID
                routeState.setValue(ReportDetailsScreen(reportID))
                ReportDetailsContainer(reportID, remember(navigator) {
                    // routeState is set above before these handlers are created, so they are
                    // handed a state that already holds this route's arguments.
                    ScreenNavigationHandler(navigator, routeState, 3)
                }, remember(navigator) {
                    ScreenNavigationHandler(navigator, routeState, 4)
                }, remember {
                    J_2(22)
                }, remember(navigator) {
                    ScreenNavigationHandler(navigator, routeState, 5)
                }, remember(navigator) {
                    ReportDetailsContent(navigator, routeState, 0)
                }, remember(navigator) {
                    NavigationAction(navigator, 25)
                })
            }
            7 -> {
                val video: VideoGallery = b_2.W(backStackEntry, VideoGallery::class)
                // The whole VideoGallery object is stored as it arrived, so its index is kept
                // along with the videos.
                routeState.setValue(video)
                val videos: List<VideoPlayerUIModel> =
                    ValueFormats.json.b(d_2(VideoPlayerUIModel.serializer(), 0), video.videos)
                // The pager opens at the stored index, where routes 0 and 8 always open at 0.
                VideoPagerScreen(videos, video.index, remember(navigator) {
                    NavigationAction(navigator, 28)
                })
            }
            8 -> {
                val args: VideoPlayer = b_2.W(backStackEntry, VideoPlayer::class)
                routeState.setValue(VideoPlayer(args.param))
                val videos: List<VideoPlayerUIModel> =
                    ValueFormats.json.b(d_2(VideoPlayerUIModel.serializer(), 0), args.param)
                VideoPagerScreen(videos, 0, remember(navigator) {
                    NavActionLambda(navigator, 6)
                })
            }
            9 -> {
                val image = b_2.W(backStackEntry, ImageViewer::class).param
                routeState.setValue(ImageViewer(image))
                val param: ImagePreviewParam = ValueFormats.json.b(ImagePreviewParam.serializer(), image)
                FinishableContainer(param, remember(navigator) {
                    NavActionLambda(navigator, 4)
                })
            }
            10 -> {
                val userID = b_2.W(backStackEntry, UserProfile::class).userID
                routeState.setValue(UserProfile(userID))
                // Only the navigator callbacks are keyed on navigator; the other three are kept
                // for the whole composition.
                ProfileScreenHost(userID, false, remember {
                    ProviderFactory(22)
                }, remember(navigator) {
                    ReportDetailsArgs(navigator, 3)
                }, remember {
                    ProviderFactory(22)
                }, remember(navigator) {
                    ReportDetailsArgs(navigator, 4)
                }, remember {
                    ConfigurationLambda(23)
                }, remember(navigator) {
                    NavActionLambda(navigator, 5)
                })
            }
            else -> {
                val childID = b_2.W(backStackEntry, ChildProfileScreen::class).childID
                routeState.setValue(ChildProfileScreen(childID))
                ChildProfileHost(childID, false, remember(navigator) {
                    NavActionLambda(navigator, 3)
                })
            }
        }
    }
}
