/*
 * Composables that turn the report view models' state holders into success dialogs, error alerts
 * and a toolbar status. ShowAddReportStatus watches the report post result. On success with no
 * current images it shows the success dialog directly. Otherwise it starts the image upload for a
 * student id, and ShowImagesStatus later shows the same dialog once the upload result holds true.
 * ShowReportInfoState merges the categories and details loads into one toolbar state with a
 * combined retry.
 */
package com.soldenor.modules.reports.add_report.presentation.view.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import colors.AppColors

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithState
import com.soldenor.modules.base.presentation.view.ui.ShowUsersDisplayDialog
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel

import errors.errorText

/**
 * Shows the success dialog only when the upload succeeded and its data is true. onDone sets the
 * data back to false, so on the next recomposition the condition fails and the dialog is not shown
 * again.
 */
@Composable
fun ShowImagesStatus(
    addImagesViewModel: AddImagesViewModel,
    mClassesViewModel: ClassesViewModel,
    afterSuccess: () -> Unit
) {
    val imagesUploadedRes by addImagesViewModel.imagesUploadedRes.uiModel.collectAsState()
    if (imagesUploadedRes.isSuccess && imagesUploadedRes.data) {
        ShowReportSuccess(
            mClassesViewModel = mClassesViewModel,
            onDone = {
                addImagesViewModel.imagesUploadedRes.assignData(false)
                afterSuccess()
            }
        )
    }
    // Errors of kind LOCALE_ERROR use the localized message from the string resources. Any other
    // kind goes through errorText. Dismissing the alert clears the error from the state holder.
    imagesUploadedRes.error?.let { errorModel ->
        showAlert(
            message = if (errorModel.kind == CustomException.Kind.LOCALE_ERROR)
                LocalStringResources.current.localeErrorMessage
            else LocalContext.current.errorText(errorModel),
            onDismiss = { addImagesViewModel.imagesUploadedRes.hideError() }
        )
    }
}

@Composable
fun ShowAddReportStatus(
    mAddReportViewModel: AddEditReportViewModel,
    addImagesViewModel: AddImagesViewModel,
    mClassesViewModel: ClassesViewModel,
    viewModel: ReportViewModel,
    afterSucces: () -> Unit
) {
    val resPostReport by mAddReportViewModel.paramsState.uiModel.collectAsState()
    if (resPostReport.isSuccess) {
        // Start upload images after success
        if (addImagesViewModel.currentImages.value.isEmpty()) {
            ShowReportSuccess(
                mClassesViewModel = mClassesViewModel,
                onDone = {
                    mAddReportViewModel.paramsState.assignData(mAddReportViewModel.paramsState.data)
                    afterSucces()
                }
            )
        } else {
            // The student id comes from the loaded report details first. When that is empty, it
            // falls back to the first user marked selected in the classes view model.
            var studentId: String? = viewModel.detailsState.data.studentId
            if (studentId.isEmpty()) {
                studentId = mClassesViewModel.usersState.data.firstOrNull { it.selected }?.id
            }
            // With a non-empty id, the LaunchedEffect is keyed on that id, so the upload starts
            // once per id rather than on every recomposition. With no usable id, the success
            // dialog is shown and no upload starts.
            studentId?.takeIf { it.isNotEmpty() }?.let { id ->
                LaunchedEffect(id) {
                    addImagesViewModel.startImageUpload(id)
                }
            } ?: ShowReportSuccess(
                mClassesViewModel = mClassesViewModel,
                onDone = {
                    mAddReportViewModel.paramsState.assignData(mAddReportViewModel.paramsState.data)
                    afterSucces()
                }
            )
        }
    }
    // A failed post shows an alert whose dismissal clears the error, so the alert does not stay on
    // screen.
    resPostReport.error?.let {
        val context = LocalContext.current
        showAlert(
            message = context.errorText(it),
            onDismiss = { mAddReportViewModel.paramsState.hideError() }
        )
    }
}

@Composable
fun ShowReportInfoState(mViewModel: ReportViewModel) {
    val categoriesUiModel by mViewModel.categoriesState.uiModel.collectAsState()
    val detailsUiModel by mViewModel.detailsState.uiModel.collectAsState()
    // Loading shows while either request is loading. When both fail, the categories error is the
    // one displayed. Retry re-runs only the requests that failed, and details reload only when
    // detailsId is not null.
    SoldeNorToolBarWithState(
        modifier = Modifier.fillMaxWidth(),
        isLoading = categoriesUiModel.loading || detailsUiModel.loading,
        error = categoriesUiModel.error ?: detailsUiModel.error,
        backgroundColor = AppColors.toolbarBackground,
        onRetryClicked = {
            if (categoriesUiModel.error != null) {
                mViewModel.retryCategories()
            }
            if (detailsUiModel.error != null) {
                mViewModel.detailsId?.let {
                    mViewModel.loadDetails(it)
                }
            }
        }
    )
}

@Composable
fun ShowReportSuccess(
    mClassesViewModel: ClassesViewModel,
    onDone: () -> Unit,
) {
    val stringLocale = LocalStringResources.current
    // Only users marked selected are listed in the dialog, and a null name appears as an empty
    // title.
    val students = mClassesViewModel.usersState.data.filter { it.selected }
    UsersImagesParam(
        topTitle = stringLocale.successTitle,
        title = stringLocale.successMessage,
        usersInfo = students.map {
            ImageUIModel(title = it.name.orEmpty())
        }
    ).apply {
        ShowUsersDisplayDialog(
            usersInfo = this,
            onDone = remember(onDone) { { onDone() } }
        )
    }
}
