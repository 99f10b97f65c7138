/*
 * Turns one untyped callback argument into a navigation call on a NavHostController. The integer
 * branch, fixed at construction, decides how that argument is read and which route it opens. Most
 * branches cast the argument, encode it to a JSON string with kotlinx.serialization and wrap that
 * string in a route object, so destinations get their data as text. A few branches pass plain IDs
 * or a ready-made destination straight through. The class keeps no state besides the controller
 * and the branch, so each call is independent.
 */
package app.navigation

import routes.LoginRoute
import routes.NotificationsRoute
import routes.UserDestination
import app.cart.PayCartEntity
import app.chat.serialization.ChatScreenParam
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.home.setSystemBarsVisible
import com.soldenor.modules.splash.presentation.view.ui.resolveDestination
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import app.navigation2.Application
import app.navigation2.Chat
import app.navigation2.ChildProfile
import app.navigation2.EditReport
import app.navigation2.EventDetailsRoute
import app.navigation2.GalleryImagesRoute
import app.navigation2.ImagePreview
import app.navigation2.Video
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import app.navigation2.NurseryProfile
import app.navigation2.PaymentScreen
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import androidx.navigation.NavHostController
import app.images.preview.ImagePreviewParam
import app.navigation.screens.ActivitiesScreen
import app.navigation.screens.CommentsScreen
import app.navigation.screens.ImagesScreen
import app.navigation.screens.MainInfoScreen

/**
 * Implements (Any?) -> Unit so one instance can go anywhere a one-argument callback is expected.
 * Callers must pair each branch with the type that branch casts to, because a mismatch fails with
 * a cast exception at invoke time, not at compile time.
 */
class NavigationActions(val navigator: NavHostController, val branch: Int) : (Any?) -> Unit {

    /**
     * Dispatches on branch once per call; any branch outside 0 to 28 falls to the final else.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // A null or non-String argument throws here, before any navigation happens.
                val url = p1 as String
                // Wraps the single URL in a one-element list so the preview screen gets the same
                // ImagePreviewParam shape that branches 1, 14, 16 and 23 to 27 receive already
                // built.
                val preview = ImagePreviewParam(0, arrayListOf(ImageUIModel(imageUrl = url)))
                // The route carries this JSON string, so the preview screen must decode it with
                // the same serializer.
                val param = Json.encodeToString(
                    ImagePreviewParam.serializer(), preview
                )
                navigator.navigate(ImagePreview(param))
            }

            1 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            2 -> {
                // The element type is not checked at runtime, so a list of other types passes this
                // cast and fails only when the serializer reaches an element.
                val videos = p1 as List<VideoPlayerUIModel>
                // ListSerializer is needed because a List has no serializer of its own; each
                // element is encoded with VideoPlayerUIModel's serializer.
                val param =
                    Json.encodeToString(ListSerializer(VideoPlayerUIModel.serializer()), videos)
                navigator.navigate(Video(param, 0))
            }

            3 -> {
                // Only 0 to 3 map to a screen; any other Int matches no case and does nothing, so
                // p1 = 5 leaves the back stack unchanged.
                when (p1 as Int) {
                    0 -> navigator.navigate(CommentsScreen)
                    1 -> navigator.navigate(MainInfoScreen)
                    2 -> navigator.navigate(ActivitiesScreen)
                    3 -> navigator.navigate(ImagesScreen)
                }
            }

            4 -> {
                val user = p1 as UserEntity
                // Passes the user, its type and false; branches 6, 8 and 9 repeat this exact call.
                navigator.navigate(resolveDestination(user, user.type, false))
            }

            // A home's sign-in request (after sign-out): the bars come back and the guest home, with its
            // sign-in, becomes the only screen.
            5 -> {
                setSystemBarsVisible(navigator, p1 as Boolean)
                navigator.navigateToDestination(NotificationsRoute)
            }
            6 -> {
                val user = p1 as UserEntity
                navigator.navigate(resolveDestination(user, user.type, false))
            }

            7 -> {
                // Unlike the other casts, this nullable cast accepts null.
                val param = p1 as SignInSocialParam?
                try {
                    // With the nullable serializer a null param is still encoded, as the JSON text
                    // null, so LoginRoute gets a string on this first attempt.
                    navigator.navigate(LoginRoute(Json.encodeToString(SignInSocialParam.serializer().nullable, param)))
                } catch (e: Exception) {
                    // If the first navigate throws, the retry encodes only a non-null param and
                    // passes null to LoginRoute otherwise; an exception here is not caught and
                    // reaches the caller.
                    navigator.navigate(
                        LoginRoute(param?.let { Json.encodeToString(SignInSocialParam.serializer(), it) })
                    )
                }
            }

            8 -> {
                val user = p1 as UserEntity
                navigator.navigate(resolveDestination(user, user.type, false))
            }

            9 -> {
                val user = p1 as UserEntity
                navigator.navigate(resolveDestination(user, user.type, false))
            }

            10 -> {
                // Same handling as branch 7: a nullable param, one attempt, then a
                // fallback through navigate.
                val param = p1 as SignInSocialParam?
                try {
                    navigator.navigate(LoginRoute(Json.encodeToString(SignInSocialParam.serializer().nullable, param)))
                } catch (e: Exception) {
                    navigator.navigate(
                        LoginRoute(param?.let { Json.encodeToString(SignInSocialParam.serializer(), it) })
                    )
                }
            }

            11 -> {
                setSystemBarsVisible(navigator, p1 as Boolean)
                navigator.navigateToDestination(NotificationsRoute)
            }
            // UserDestination is already a route object, so it is navigated to without encoding.
            12 -> navigator.navigate(p1 as UserDestination)
            13 -> {
                val chat = p1 as ChatUIModel
                val param =
                    Json.encodeToString(ChatScreenParam.serializer(), ChatScreenParam(chat.id, chat))
                navigator.navigate(Chat(param))
            }

            14 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            15 -> {
                val community = p1 as CommunityDetailsUI
                val param =
                    Json.encodeToString(CommunityParam.serializer(), CommunityParam(community.id, community.name, community.image))
                navigator.navigate(Application(param))
            }

            16 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            17 -> {
                val childID = p1 as String
                // Opens the same route as the else branch; here childID is passed by name, there
                // by position.
                navigator.navigate(ChildProfile(childID = childID))
            }

            18 -> {
                val toUserID = p1 as String
                val param =
                    Json.encodeToString(
                        ChatScreenParam.serializer(), ChatScreenParam("", null, toUserID)
                    )
                navigator.navigate(Chat(param))
            }

            19 -> {
                val eventID = p1 as String
                navigator.navigate(EventDetailsRoute(eventID = eventID))
            }

            20 -> {
                val nurseryID = p1 as String
                navigator.navigate(NurseryProfile(nurseryID = nurseryID))
            }

            21 -> {
                val url = p1 as String
                // Same one-image wrapping as branch 0.
                val preview = ImagePreviewParam(0, arrayListOf(ImageUIModel(imageUrl = url)))
                val param = Json.encodeToString(
                    ImagePreviewParam.serializer(), preview
                )
                navigator.navigate(ImagePreview(param))
            }

            22 -> {
                val gallery = p1 as GalleryUIModel
                val param =
                    Json.encodeToString(GalleryUIModel.serializer(), gallery)
                // The whole gallery model is encoded, so every field it serializes travels in the
                // route string.
                navigator.navigate(GalleryImagesRoute(param))
            }

            23 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            24 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            25 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            26 -> {
                val cart = p1 as PayCartEntity
                val param =
                    Json.encodeToString(PayCartEntity.serializer(), cart)
                // The full cart goes into the payment route, so a change to PayCartEntity's
                // serializable fields changes this string too.
                navigator.navigate(PaymentScreen(param))
            }

            27 -> {
                val preview = p1 as ImagePreviewParam
                val param =
                    Json.encodeToString(ImagePreviewParam.serializer(), preview)
                navigator.navigate(ImagePreview(param))
            }

            28 -> {
                val reportID = p1 as String
                // The report ID is passed as a plain string with no JSON encoding.
                navigator.navigate(EditReport(reportID = reportID))
            }

            else -> {
                // Reached for every branch value other than 0 to 28, negatives included: a String
                // argument opens a child profile, and any other argument throws.
                val childID = p1 as String
                navigator.navigate(ChildProfile(childID))
            }
        }
    }
}
