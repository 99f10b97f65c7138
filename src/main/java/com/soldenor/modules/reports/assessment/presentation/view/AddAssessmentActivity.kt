/*
 * Runs the add-assessment flow as a three-screen navigation stack: pick a student, view that
 * child's assessments, then add a new one. The outer composable builds a component context and
 * gets the view models from Koin, then passes them with callbacks to the inner content. The inner
 * content finds the selected child in the classes state and shows its name in the toolbar. It
 * switches screens by pushing and popping one shared StackNavigation. Files chosen through the
 * app-info view model flow into the assessment view model's selected path, which the add screen
 * reads; finishing an upload pops back to the list.
 */
package com.soldenor.modules.reports.assessment.presentation.view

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ChildStack
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import org.koin.androidx.compose.koinViewModel
import theme.AppColors

/**
 * Back from the student selection screen, the bottom of the stack, makes pop fail and so calls
 * onFinish; the toolbar action is shown only while the assessment list is on screen.
 */
@Composable
fun AddAssessmentMainContent(
    mAppInfoViewModel: AppInfoViewModel,
    mClassesViewModel: ClassesViewModel,
    mAssessmentViewModel: AssessmentViewModel,
    onAssessmentClick: (AssessmentResponse) -> Unit,
    onFileSelectClick: () -> Unit,
    onFinish: () -> Unit
) {
    val selectedFilePath by mAssessmentViewModel.selectedFilePath.collectAsState()
    // Remembered so the same navigation instance survives recomposition; the back handler, the
    // toolbar and every screen callback push and pop through it, and ChildStack reads it as its
    // source.
    val homeScreensStack = remember { StackNavigation<AssessmentsScreens>() }
    // Controls the toolbar action; whichever screen is shown sets it during composition, and only
    // the child assessment list sets it to true.
    var isAssessmentListVisible by remember { mutableStateOf(false) }

    // System back pops one screen like the toolbar's back action, and leaves when nothing is left
    // to pop.
    BackHandler {
        homeScreensStack.pop { isSuccess ->
            if (!isSuccess) onFinish()
        }
    }

    val classesState by mClassesViewModel.usersState.uiModel.collectAsState()

    // Recomputed only when classesState changes. It yields the first child flagged as selected, or
    // null when none is; in that case the list and add screens render nothing.
    val selectedChild by remember {
        derivedStateOf { classesState.data.firstOrNull { it.isSelected } }
    }
    val filePathList by mAppInfoViewModel.selectedFiles.collectAsState()

    // Reruns whenever the selected file list changes and copies its first entry into the
    // assessment view model. For a selection of two files only the first becomes the path, and an
    // empty list leaves the previous path in place.
    LaunchedEffect(filePathList) {
        filePathList.firstOrNull()?.let { filePath ->
            mAssessmentViewModel.selectedFilePath.value = filePath
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                val selectedStudentName = selectedChild?.name.takeIf { !it.isNullOrEmpty() }
                    ?: LocalStringResources.current.assessmentsTitle
                SoldeNorToolBarCompose(
                    Modifier.background(AppColors.toolbarBackground),
                    selectedStudentName,
                    showAction = isAssessmentListVisible,
                    onBackClick = {
                        // Leave the screen when there is nothing left to pop
                        homeScreensStack.pop { isSuccess ->
                            if (!isSuccess) onFinish()
                        }
                    },
                    onAction = {
                        homeScreensStack.push(AssessmentsScreens.AddChildAssessment.INSTANCE)
                    }
                )
            }
        ) { contentPadding ->
            Box(
                modifier = Modifier
                    .background(AppColors.contentBackground)
                    .fillMaxSize()
                    .padding(top = contentPadding.calculateTopPadding())
            ) {
                // Starts with the student selection screen alone, so a pop from there fails and,
                // through the back handlers, ends the flow.
                ChildStack(
                    source = homeScreensStack,
                    initialStack = { listOf<AssessmentsScreens>(AssessmentsScreens.StudentSelectionView.INSTANCE) },
                    animation = stackAnimation(fade()),
                ) { screens ->
                    when (screens) {
                        is AssessmentsScreens.StudentSelectionView -> {
                            isAssessmentListVisible = false
                            // Choosing a student pushes the assessment list; the choice itself is
                            // read back through classesState.
                            AssessmentStudentSelectionScreen(mClassesViewModel) {
                                homeScreensStack.push(AssessmentsScreens.ChildAssessmentView.INSTANCE)
                            }
                        }

                        is AssessmentsScreens.ChildAssessmentView -> {
                            selectedChild?.let {
                                // Once per child: the previous child's list is replaced with an
                                // empty one before this child's list is shown.
                                remember(it.id) { mAssessmentViewModel.assessments.showData(emptyList(), true) }
                                isAssessmentListVisible = true
                                ChildAssessmentsScreen(
                                    it.id,
                                    mAssessmentViewModel,
                                    onAssessmentClick,
                                )
                            }
                        }

                        is AssessmentsScreens.AddChildAssessment -> {
                            // Hides the toolbar action while adding, so the toolbar offers no way
                            // to push another add screen on top of this one.
                            selectedChild?.let { child ->
                                isAssessmentListVisible = false
                                val addAssessmentParam =
                                    mAssessmentViewModel.assessmentParam
                                // The path comes from selectedFilePath, fed by the file selection
                                // effect above; onDoneClick hands the parameters to addAssessment,
                                // and onAssessmentUploaded pops back to the assessment list.
                                AddAssessmentScreen(
                                    selectedChild = child,
                                    assessmentUIState = addAssessmentParam,
                                    filePath = selectedFilePath,
                                    onFileSelectClick = { onFileSelectClick() },
                                    onDoneClick = { params -> mAssessmentViewModel.addAssessment(params) },
                                    onAssessmentUploaded = { homeScreensStack.pop() }
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Wires the dependencies: view models come from Koin, file selection goes to
 * mAppInfoViewModel.selectFiles, and clicking an assessment opens its attachmentPath through
 * launchGoogleOnTab.
 */
@Composable
fun AddAssessmentScreenActivity(mAppInfoViewModel: AppInfoViewModel, launchGoogleOnTab: (String) -> Unit, onFinish: () -> Unit) {
    // Remembered so one component context, with its own new lifecycle registry, is kept across
    // recompositions and provided to the navigation below.
    val componentContext = remember { DefaultComponentContext(LifecycleRegistry()) }
    val mClassesViewModel: ClassesViewModel = koinViewModel()
    val mAssessmentViewModel: AssessmentViewModel = koinViewModel()
    ProvideComponentContext(componentContext) {
        // System back calls onFinish directly only when the content below does not handle it;
        // the content registers its own handler later, which takes precedence.
        BackHandler {
            onFinish()
        }

        AddAssessmentMainContent(mAppInfoViewModel, mClassesViewModel, onAssessmentClick = {
            launchGoogleOnTab(it.attachmentPath)
        }, mAssessmentViewModel = mAssessmentViewModel, onFileSelectClick = {
            mAppInfoViewModel.selectFiles()
        }, onFinish = onFinish)
    }
}
