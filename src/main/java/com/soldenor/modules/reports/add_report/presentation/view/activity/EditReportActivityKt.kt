/*
 * Runs the edit-report flow as a Compose screen. It gives the shared view models the report id,
 * clears earlier data and requests the existing report. It then leads the user through a Decompose
 * child stack of steps: info, activities, learning and images. Each step's continue callback saves
 * that step's choices from ReportViewModel into AddEditReportViewModel before it pushes the next
 * screen. The toolbar back arrow, the system back handler and the result and upload handlers all
 * leave the flow through onFinish.
 */
package com.soldenor.modules.reports.add_report.presentation.view.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ChildStack
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithImageCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableActivitiesInfoScreen
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableInfoScreen
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableLearningScreen
import com.soldenor.modules.reports.add_report.presentation.view.fragment.showSelectableReportImages
import com.soldenor.modules.reports.add_report.presentation.view.ui.AddEditReportResultHandler
import com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens
import com.soldenor.modules.reports.add_report.presentation.view.ui.ReportDetailsLoadingHandler
import com.soldenor.modules.reports.add_report.presentation.view.ui.ReportImagesUploadHandler
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import theme.AppColors

/**
 * Gives the flow its own Decompose component context, backed by a fresh LifecycleRegistry, so the
 * ChildStack inside EditMainContent has a context to attach to.
 */
@Composable
fun EditReportScreenActivity(reportID: String, onFinish: () -> Unit) {
    ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
        EditMainContent(reportID = reportID, onFinish = { onFinish() })
        // System back always leaves the whole flow at once, unlike the toolbar arrow, which first
        // tries to pop one step.
        BackHandler { onFinish() }
    }
}

/**
 * Gets five view models through Hilt. reportViewModel holds the selectable data that every step
 * shows, and addEditReportViewModel receives the saved selections and performs the edit.
 */
@Composable
fun EditMainContent(reportID: String, onFinish: () -> Unit) {
    val appInfoViewModel: AppInfoViewModel = hiltViewModel()
    val reportViewModel: ReportViewModel = hiltViewModel()
    val addEditReportViewModel: AddEditReportViewModel = hiltViewModel()
    val addImagesViewModel: AddImagesViewModel = hiltViewModel()
    val classesViewModel: ClassesViewModel = hiltViewModel()
    // remember keeps one StackNavigation across recompositions. A new instance on each
    // recomposition would no longer be the source the ChildStack listens to, so later push and pop
    // calls would not reach it.
    val navigation = remember { StackNavigation<ReportAddingScreens>() }
    // The toolbar title and image follow this state. Until details arrive, student is null, so the
    // title is an empty string and the image URL is null.
    val reportDetails by reportViewModel.reportDetailsState.uiModel.collectAsState()

    // Reset any previously loaded report and load the one being edited
    LaunchedEffect(true) {
        // Using the key true makes the block run once each time this composable enters
        // composition. Both view models get the id before anything else runs.
        addEditReportViewModel.reportId = reportID
        reportViewModel.reportId = reportID
        reportViewModel.reportDetailsState.assignData(ReportDetailsUI())
        reportViewModel.categoriesState.assignData(ReportCategoriesInfoUI())
        // The request is made after the resets above, so the resets cannot wipe data that the
        // request assigns.
        reportViewModel.getReportDetails()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                SoldeNorToolBarWithImageCompose(
                    modifier = Modifier.background(AppColors.ToolbarColor),
                    title = reportDetails.data.student?.name ?: "",
                    imageUrl = reportDetails.data.student?.profileImage,
                    onBackClick = {
                        // Leave the screen when there is no previous step to go back to
                        navigation.pop { isSuccess ->
                            if (!isSuccess) onFinish()
                        }
                    }
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .background(AppColors.BackgroundColor)
                    .fillMaxSize()
                    .padding(top = padding.calculateTopPadding())
            ) {
                // The stack starts at SelectableInfoView and grows as Info, Activities, Learning,
                // Images. Pressing the toolbar back arrow on Info finds nothing to pop, so pop
                // reports failure and onFinish runs.
                ChildStack(
                    source = navigation,
                    initialStack = { listOf(ReportAddingScreens.SelectableInfoView) },
                    animation = stackAnimation(fade()),
                ) { screen ->
                    when (screen) {
                        is ReportAddingScreens.SelectableInfoView -> {
                            SelectableInfoScreen(reportViewModel) {
                                // The info choices are copied into addEditReportViewModel before
                                // the activities step is pushed.
                                saveSelectedInfo(addEditReportViewModel, reportViewModel)
                                navigation.push(ReportAddingScreens.SelectableActivitiesView)
                            }
                        }

                        is ReportAddingScreens.SelectableActivitiesView -> {
                            SelectableActivitiesInfoScreen(reportViewModel) {
                                // The same save-then-push order is used here, moving on to the
                                // learning step.
                                saveSelectedActivities(addEditReportViewModel, reportViewModel)
                                navigation.push(ReportAddingScreens.SelectableLearningView)
                            }
                        }

                        is ReportAddingScreens.SelectableLearningView -> {
                            // The learning step has two exits. The first saves and goes on to
                            // images. The second saves and calls editReport only from the save's
                            // completion block, so the edit is sent after the learning selection
                            // is stored.
                            SelectableLearningScreen(
                                reportViewModel,
                                addEditReportViewModel,
                                {
                                    // The completion block is empty and push sits outside it, so
                                    // navigation happens as soon as saveSelectedLearning returns.
                                    saveSelectedLearning(addEditReportViewModel, reportViewModel) {}
                                    navigation.push(ReportAddingScreens.AddImagesView)
                                },
                                {
                                    saveSelectedLearning(addEditReportViewModel, reportViewModel) {
                                        addEditReportViewModel.editReport()
                                    }
                                }
                            )
                        }

                        is ReportAddingScreens.AddImagesView -> {
                            showSelectableReportImages(
                                appInfoViewModel,
                                addImagesViewModel,
                                addEditReportViewModel,
                                reportViewModel
                            ) {
                                // When the images screen finishes, it pops back to the learning
                                // step instead of ending the flow.
                                navigation.pop()
                            }
                        }

                        else -> {}
                    }
                }
                // It is drawn after the ChildStack in the same Box, so its output is layered above
                // the current step.
                ReportDetailsLoadingHandler(reportViewModel)
            }
            // It receives onFinish as its exit callback. It sits outside the Box but inside the
            // Scaffold content, next to the upload handler.
            AddEditReportResultHandler(
                addEditReportViewModel,
                addImagesViewModel,
                classesViewModel,
                reportViewModel,
                { onFinish() }
            )
            // Its trailing lambda writes reportState's current data back through assignData, then
            // calls onFinish to end the flow.
            ReportImagesUploadHandler(addImagesViewModel, classesViewModel) {
                val reportState = addEditReportViewModel.reportState
                reportState.assignData(reportState.data)
                onFinish()
            }
        }
    }
}
