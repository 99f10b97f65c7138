/*
 * Function object that turns one UI callback argument into a navigation call. The kind, picked at
 * construction, decides both the expected argument type and the destination. Structured arguments
 * are encoded to JSON strings with kotlinx.serialization before they go into the route, so each
 * destination receives a single string. Plain IDs are passed through unchanged.
 */
package app.navigation2

import androidx.navigation.NavController
import community.applications.details.ApplicationDetailsView
import app.chat.screen.ChildProfileScreen
import app.chat.screen.ImagePreviewScreen
import app.chat.screen.VideoPlayer
import app.chat.serialization.ChatScreenParam
import app.community2.Images
import app.community2.Info2
import app.community2.Packages
import app.community2.Posts
import app.community2.Reviews
import app.community2.WorkingHours
import app.images.preview.ImagePreviewParam
import navigation.navigateAsTab
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ReportDetailsArgs(
    private val navController: NavController,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts the argument to the type it expects, and an argument of the wrong type
     * throws a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as String
                // Only the recipient ID is known here, so the chat ID is empty and no chat model
                // is attached.
                val param = ChatScreenParam(
                    toUserID = value,
                    chatID = "",
                    chatUIModel = null
                )
                navController.navigate(Chat(Json.encodeToString(ChatScreenParam.serializer(), param)))
            }

            1 -> {
                // Kinds 1 and 3 behave the same way: each encodes the preview parameter as a
                // single JSON object.
                val value = p1 as ImagePreviewParam
                val preview = Json.encodeToString(ImagePreviewParam.serializer(), value)
                navController.navigate(ImagePreviewScreen(preview))
            }

            2 -> {
                val value = p1 as VideoPlayerUIModel
                // The single video is wrapped in a one-element list, so the player receives a JSON
                // array such as [{...}] rather than a bare object.
                val preview = Json.encodeToString(ListSerializer(VideoPlayerUIModel.serializer()), listOf(value))
                navController.navigate(VideoPlayer(preview))
            }

            3 -> {
                val value = p1 as ImagePreviewParam
                val preview = Json.encodeToString(ImagePreviewParam.serializer(), value)
                navController.navigate(ImagePreviewScreen(preview))
            }

            4 -> {
                val value = p1 as String
                navController.navigate(ChildProfileScreen(value))
            }

            5 -> {
                val value = p1 as ApplicationUiModel
                val model = Json.encodeToString(ApplicationUiModel.serializer(), value)
                navController.navigate(ApplicationDetailsView(model))
            }

            6 -> {
                // Opens the nursery section for the selected tab index; other indexes do nothing
                when (p1 as Int) {
                    0 -> navigateAsTab(navController, Info2)
                    1 -> navigateAsTab(navController, Reviews)
                    2 -> navigateAsTab(navController, Posts)
                    3 -> navigateAsTab(navController, Packages)
                    4 -> navigateAsTab(navController, WorkingHours)
                    5 -> navigateAsTab(navController, Images)
                }
            }

            7 -> {
                // The nullable cast lets a null nursery ID through. Opening index 0 makes the
                // nursery screen start on the Info2 tab.
                val value = p1 as String?
                navController.navigate(NurseryProfile(nurseryID = value, openingScreenIndex = 0))
            }

            else -> {
                // Any kind above 7, or a negative one, lands here and behaves exactly like kind 7.
                val value = p1 as String?
                navController.navigate(NurseryProfile(nurseryID = value, openingScreenIndex = 0))
            }
        }
    }
}
