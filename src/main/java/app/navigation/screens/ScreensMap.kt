package app.navigation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.koin.compose.koinInject
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.errors.ValueFormats
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import theme.AppColors
import theme.LocalizedStrings
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import org.koin.androidx.compose.koinViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportActivitiesInfoViewScreen
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportCommentsScreen
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportMainInfoViewScreen
import kotlinx.serialization.json.Json
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel

// The report details' tab graph.
fun ScreensMap(
    detailsViewModel: ReportDetailsViewModel,
    onChatWithTeacher: (String) -> Unit,
    onAIReportClick: (String, String) -> Unit,
    reportId: String,
    onImageClick: (String) -> Unit,
    selectionMode: MutableState<Boolean>,
): NavGraphBuilder.() -> Unit {
    return {
        // Each destination is matched by its route type. The empty typeMap supports only argument
        // types the navigation library handles by default, and no deep link reaches these screens.
        composable<ReportDetailsScreens.CommentsScreenView>(typeMap = emptyMap(), deepLinks = emptyList()) {
            // The comments, main info and activities tabs share one ReportDetailsViewModel, so
            // they all read the same state.
            // The comments tab (parent comment and satisfaction) reads the shared view model.
            // onChatWithTeacher is the details' chatWithTeacher: a parent opens the chat with the
            // report's teacher (her id), as the comments section's chat button of the older details
            // screen (ReportDetailsScreensKt.CommentEditor) and app.tasks.ActionTask 6 do.
            val userType by koinInject<AppInfoViewModel>().userType.collectAsState()
            val details by detailsViewModel.reportDetails.uiModel.collectAsState()
            val teacherID = details.data.teacherID
            Column(Modifier.fillMaxSize()) {
                if (userType == UserType.PARENT && !teacherID.isNullOrEmpty()) {
                    TextButton(onClick = { onChatWithTeacher(teacherID) }) { Text(LocalizedStrings.strings.chatWithTeacher, color = AppColors.primary) }
                }
                Box(Modifier.weight(1f)) { ReportCommentsScreen(viewModel = detailsViewModel) }
            }
        }

        composable<ReportDetailsScreens.MainInfoScreenView>(typeMap = emptyMap(), deepLinks = emptyList()) {
            Column(Modifier.fillMaxSize()) {
                // The AI report link: the loaded report (as the server sent it) is analysed on the
                // device.
                TextButton(onClick = {
                    detailsViewModel.reportResponse?.let {
                        onAIReportClick(reportId, ValueFormats.json.encodeToString(ReportDetailsResponse.serializer(), it))
                    }
                }) { Text(LocalizedStrings.strings.dailyReportAnalysis, color = AppColors.primary) }
                ReportMainInfoViewScreen(Modifier.weight(1f), detailsViewModel)
            }
        }

        composable<ReportDetailsScreens.ActivitiesScreenView>(typeMap = emptyMap(), deepLinks = emptyList()) {
            ReportActivitiesInfoViewScreen(Modifier.fillMaxSize(), detailsViewModel)
        }

        composable<ReportDetailsScreens.ImagesScreenView>(typeMap = emptyMap(), deepLinks = emptyList()) {
            // The child's photos; a photo opens the preview route with its param as JSON.
            ReportImagesTab(detailsViewModel, onImageClick)
        }
    }
}

/**
 * The report's photos tab: the child's photos (GalleryViewModel.requestChildImages) in a grid of
 * three.
 */
@Composable
private fun ReportImagesTab(viewModel: ReportDetailsViewModel, onImageClick: (String) -> Unit) {
    val galleryViewModel = koinViewModel<GalleryViewModel>()
    val details by viewModel.reportDetails.uiModel.collectAsState()
    val images by galleryViewModel.images.uiModel.collectAsState()
    val studentId = details.data.studentId
    LaunchedEffect(studentId) {
        if (studentId.isNotEmpty()) galleryViewModel.requestChildImages(studentId, null, true, true)
    }
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize()) {
        items(images.data.size) { index ->
            InstaImage(
                modifier = Modifier.aspectRatio(1f).padding(2.dp).clickable {
                    onImageClick(Json.encodeToString(ImagePreviewParam.serializer(), ImagePreviewParam(index, images.data)))
                },
                url = images.data[index].imageUrl,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
