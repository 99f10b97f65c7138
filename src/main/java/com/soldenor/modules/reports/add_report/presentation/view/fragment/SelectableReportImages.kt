/*
 * Shows the report's picked media on a selection screen and wires its actions to the report and
 * image view models. Each change to the image state is copied into a remembered flow of
 * ImageUploadModel items, which the selection screen reads. Only items with status Api are handed
 * to ListenToMedia, and the media it returns replace the image list as MediaUploadModel entries.
 * Done saves subjects, toilets and naps before adding the report, while cancel clears the image
 * state before calling onCancel.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.SelectImagesScreen
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.reports.add_report.presentation.view.activity.saveSubjectsToiletsAndNaps
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

@Composable
fun SelectableReportImages(
    addImagesViewModel: AddImagesViewModel,
    mAddReportViewModel: AddEditReportViewModel,
    viewModel: ReportViewModel,
    onCancel: () -> Unit
) {
    // The app-wide media picker state (one instance, as the home screen holds it).
    val mAppInfoViewModel: AppInfoViewModel = koinInject()
    // Collected as state so every change to the picked media recomposes this screen and refilters
    // the list below.
    val images by addImagesViewModel.imagesState.collectAsState()
    // The picked media as the selection screen shows them.
    val shownImages = remember { MutableStateFlow(emptyList<ImageUploadModel>()) }
    // Keyed on images, so the copy runs again only when the collected list changes; url, status,
    // selection flag and id carry over unchanged.
    LaunchedEffect(images) {
        shownImages.value = images.map { ImageUploadModel(it.url, it.status, it.isSelected, it.id) }
    }
    // The onImages callback replaces the images list as a whole with a new ArrayList rather than
    // adding to it, so earlier entries not in picked are dropped.
    ListenToMedia(
        mAppInfoViewModel = mAppInfoViewModel,
        mediaSourceType = MediaSourceType.REPORT,
        imageList = shownImages.value.filter { it.status == ImageStatus.Api },
        onImages = { picked ->
            // The picked image's uri (its url) is what the upload reads (MediaUploadModel.data).
            addImagesViewModel.images.value = ArrayList(picked.map { MediaUploadModel(url = it.image, status = it.status, id = it.id, data = Uri.parse(it.image)) })
        }
    )

    SelectImagesScreen(
        imagesState = shownImages,
        allowRemove = true,
        onImageSelectClick = {
            mAppInfoViewModel.selectImages(MediaSourceType.REPORT, false)
        },
        onViewClick = { },
        onCancel = {
            addImagesViewModel.imagesState.value = listOf()
            onCancel()
        },
        onDoneClick = {
            saveSubjectsToiletsAndNaps(mAddReportViewModel, viewModel) {
                // addReport is passed as the trailing callback, so whether and when the report is
                // added is decided by saveSubjectsToiletsAndNaps.
                mAddReportViewModel.addReport()
            }
        },
        onRemoveClick = {
            addImagesViewModel.removeImage(it)
        }
    )
}
