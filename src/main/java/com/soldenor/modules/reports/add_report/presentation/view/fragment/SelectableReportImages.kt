package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.selectImagesScreen
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.reports.add_report.presentation.view.activity.saveSubjectsToiletsAndNaps
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import mapper.toImageUploadModel
import mapper.toVideoUploadModel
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
    // Collected as state so every change to selectedImages recomposes this screen and refilters
    // the list below.
    val images by addImagesViewModel.selectedImages.collectAsState()
    // Only images already marked Api are passed in. Whatever ListenToMedia reports back replaces
    // the whole selection rather than being appended to it.
    ListenToMedia(
        appInfoViewModel = mAppInfoViewModel,
        type = MediaSourceType.REPORT,
        imagesList = images.filter { it.status == ImageStatus.Api }
            .map { it.toVideoUploadModel() },
        onChange = { it ->
            addImagesViewModel.selectedImages.value = it.map { it.toImageUploadModel() }
        }
    )

    // Cancel empties the shared selection before leaving, so the next visit starts with no images.
    selectImagesScreen(
        selectedImages = addImagesViewModel.selectedImages,
        onPickGallery = {
            mAppInfoViewModel.pickMedia(MediaSourceType.REPORT)
        },
        onPreview = { },
        onCancel = {
            addImagesViewModel.selectedImages.value = listOf()
            onCancel()
        },
        onConfirm = {
            saveSubjectsToiletsAndNaps(mAddReportViewModel, viewModel) {
                mAddReportViewModel.addReport()
            }
        },
        onRemove = {
            addImagesViewModel.removeImage(it)
        }
    )
}
