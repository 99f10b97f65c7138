/*
 * Compose screens for adding a report and uploading its images. They observe view model state,
 * start image uploads or show a picker of the selected users' images on success, and show an alert
 * for errors. Dismissing an alert clears that error in the view model.
 */
package app.report.ui3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.localization.LocalizedStrings
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithActionsCompose
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import app.errors.ErrorMessages
import com.soldenor.core.presentation.view.ui.InstaAlerts
import app.ui.lambdas2.UsersBottomSheet

@Composable
fun addReportContent(
    mAddReportViewModel: AddEditReportViewModel,
    addImagesViewModel: AddImagesViewModel,
    mClassesViewModel: ClassesViewModel,
    viewModel: ReportViewModel,
    afterSucces: () -> Unit
) {
    // collectAsState recomposes this function on each new uiModel value.
    val reportUIState = mAddReportViewModel.paramsState.uiModel.collectAsState()
    if (reportUIState.value.isSuccess) {
        // With no pending images, no upload is started and the picker opens directly.
        if (addImagesViewModel.imagesState.value.toList().isEmpty())
            usersImagesPicker(mClassesViewModel, afterSucces)
        else {
            val studentId: String?=viewModel.reportDetailsState.data.studentId
            // For example, if the report's studentId is empty and only user B (id "7") is
            // selected, the upload runs for "7". If neither source gives an id, the picker opens
            // without uploading.
            if (studentId.isNullOrEmpty()) {
                // Fall back to the first selected user when the report has no student
                val user = mClassesViewModel.usersState.data.firstOrNull { it.selected }
                val studentId=user?.id
                if(studentId.isNullOrEmpty())
                    usersImagesPicker(mClassesViewModel, afterSucces)
                else
                    LaunchedEffect(studentId) { addImagesViewModel.uploadImages(studentId) }

            } else
                LaunchedEffect(studentId) { addImagesViewModel.uploadImages(studentId) }
        }
    }
    // This is checked apart from the success branch, so an alert and the success content can both
    // render.
    reportUIState.value.error?.let {
        val error = ErrorMessages.userMessage(it, null)
        InstaAlerts(
            alertMessage = error,
            onDismiss = { mAddReportViewModel.resetViewState() }
        )
    }
}

@Composable
fun imagesContent(
    addImagesViewModel: AddImagesViewModel,
    mClassesViewModel: ClassesViewModel,
    afterSuccess: () -> Unit
) {
    val mState = addImagesViewModel.uploadState.uiModel.collectAsState()
    if (mState.value.isSuccess) {
        // The comparison with true also treats null data as not done.
        if (mState.value.data == true) {
            usersImagesPicker(mClassesViewModel, afterSuccess)
        }
    }
    mState.value.error?.let {
        // Locale errors take a localized message instead of the ErrorMessages mapping.
        val error = if (it.kind == CustomException.Kind.LOCALE_ERROR)
            LocalizedStrings.strings.localeErrorMessage
        else
            ErrorMessages.userMessage(it, null)
        InstaAlerts(
            alertMessage = error,
            onDismiss = { addImagesViewModel.uploadState.hideError() }
        )
    }
}

@Composable
fun loadingContent(mViewModel: ReportViewModel) {
    val mState = mViewModel.categoriesState.uiModel.collectAsState()
    SoldeNorToolBarWithActionsCompose(
        modifier = Modifier.fillMaxSize(),
        loading = mState.value.loading,
        error = mState.value.error,
        backgroundColor = theme.AppColors.screenBackground,
        onDismiss = { mViewModel.resetViewState() }
    )
}

@Composable
fun usersImagesPicker(mClassesViewModel: ClassesViewModel, onDone: () -> Unit) {
    UsersBottomSheet(
        UsersImagesParam(
            title = LocalizedStrings.strings.usersImagesTitle,
            message = LocalizedStrings.strings.usersImagesDescription,
            list = mClassesViewModel.usersState.data.filter { it.selected }
                .map { ImageUIModel(imageUrl = it.image ?: "") }
        ),
        onDone
    )
}
