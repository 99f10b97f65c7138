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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ChildStack
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalAppTheme
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.add_report.data.model.DrinkingParam
import com.soldenor.modules.reports.add_report.data.model.EatingParam
import com.soldenor.modules.reports.add_report.data.model.NapTime
import com.soldenor.modules.reports.add_report.data.model.SubjectParam
import com.soldenor.modules.reports.add_report.data.model.ToiletIfoData
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableActivitiesViewFragmentCompose
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableInfoViewFragmentCompose
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableLearningViewFragmentCompose
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableReportImages
import com.soldenor.modules.reports.add_report.presentation.view.fragment.StudentSelectionGroupFragment
import com.soldenor.modules.reports.add_report.presentation.view.ui.AddEditReportUI
import com.soldenor.modules.reports.add_report.presentation.view.ui.AddImagesStateUI
import com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens
import com.soldenor.modules.reports.add_report.presentation.view.ui.ReportCategoriesStateUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import theme.AppColors

@Composable
fun AddReportScreenActivity(onFinish: () -> Unit) {
    ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
        MainContent { onFinish() }
        BackHandler { onFinish() }
    }
}

@Composable
fun MainContent(onFinish: () -> Unit) {
    val appInfoViewModel: AppInfoViewModel = viewModel()
    val viewModel: ReportViewModel = viewModel()
    val addReportViewModel: AddEditReportViewModel = viewModel()
    val addImagesViewModel: AddImagesViewModel = viewModel()
    val classesViewModel: ClassesViewModel = viewModel()

    // remember keeps one StackNavigation across recompositions, so pushes and pops act on the same
    // stack.
    val navigation = remember { StackNavigation<ReportAddingScreens>() }

    // Key true is constant, so categories load once when this content enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.getReportCategories()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Scaffold(
            topBar = {
                SoldeNorToolBarCompose(
                    Modifier.background(AppColors.toolbarBackground),
                    LocalAppTheme.current.toolbarTitle
                ) {
                    // Leave the screen once there is no earlier step to go back to
                    navigation.pop { isSuccess ->
                        if (!isSuccess) {
                            onFinish()
                        }
                    }
                }
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
            ) {
                ChildStack(
                    source = navigation,
                    initialStack = { listOf(ReportAddingScreens.StudentSelectionView) },
                    animation = stackAnimation(slide())
                ) { screen ->
                    when (screen) {
                        is ReportAddingScreens.StudentSelectionView -> {
                            StudentSelectionGroupFragment(classesViewModel) {
                                // Class ids are strings. toInt() throws NumberFormatException on
                                // any non-numeric id.
                                val ids = classesViewModel.getClasses().data
                                    .filter { it.isSelected }.map { it.id.toInt() }
                                // classIds must be stored before the push, because later steps
                                // copy reportParam and keep this field.
                                addReportViewModel.updateReportParam(
                                    addReportViewModel.reportParam.copy(
                                        classIds = ids
                                    )
                                )
                                navigation.push(ReportAddingScreens.SelectableInfoView)
                            }
                        }

                        is ReportAddingScreens.SelectableInfoView -> {
                            SelectableInfoViewFragmentCompose(viewModel) {
                                // Comments, meals, drinks, moods and attitude are copied into
                                // reportParam before moving on, so going back and forward again
                                // overwrites them.
                                applyDailyReportDetails(addReportViewModel, viewModel)
                                navigation.push(ReportAddingScreens.SelectableActivitiesView)
                            }
                        }

                        is ReportAddingScreens.SelectableActivitiesView -> {
                            SelectableActivitiesViewFragmentCompose(viewModel) {
                                // Saves the activity, learn and skill selections before the
                                // learning step.
                                applySelectedStatuses(addReportViewModel, viewModel)
                                navigation.push(ReportAddingScreens.SelectableLearningView)
                            }
                        }

                        is ReportAddingScreens.SelectableLearningView -> {
                            SelectableLearningViewFragmentCompose(
                                viewModel,
                                addReportViewModel,
                                {
                                    // The empty callback stores subjects, toilets, nap times and
                                    // homework in reportParam without sending anything. The images
                                    // step comes next.
                                    submitReport(addReportViewModel, viewModel) {
                                    }
                                    navigation.push(ReportAddingScreens.AddImagesView)
                                },
                                {
                                    // This path stores the same fields, then sends the report at
                                    // once through addReport.
                                    submitReport(addReportViewModel, viewModel) {
                                        addReportViewModel.addReport()
                                    }
                                }
                            )
                        }

                        is ReportAddingScreens.AddImagesView -> {
                            SelectableReportImages(
                                appInfoViewModel,
                                addImagesViewModel,
                                addReportViewModel,
                                viewModel
                            ) {
                                // Returns to the learning step.
                                navigation.pop()
                            }
                        }

                        else -> {}
                    }
                }

                // Composed after ChildStack in the same Box, so it is drawn over the current step.
                ReportCategoriesStateUI(viewModel)
            }
            AddEditReportUI(
                addReportViewModel,
                addImagesViewModel,
                classesViewModel,
                viewModel
            ) { onFinish() }
            AddImagesStateUI(
                addImagesViewModel,
                classesViewModel
            ) {
                addReportViewModel.addReportState.assignData(addReportViewModel.addReportState.data)
                onFinish()
            }
        }
    }
}

/**
 * Copies the selected activity, learn and skill ids from the loaded categories into reportParam.
 * Other fields are kept.
 */
fun applySelectedStatuses(mAddReportViewModel: AddEditReportViewModel, viewModel: ReportViewModel) {
    val reportAddingParam = mAddReportViewModel.reportParam
    val infoData = viewModel.reportCategoriesState.data

    // Each list is null when its status list is null. The activities selection is stored as
    // selectedSubjects.
    val selectedSchoolSubjects =
        infoData.activities.status?.filter { it.isSelected }?.map { it.id.toInt() }
    val selectedHabits =
        infoData.learns.status?.filter { it.isSelected }?.map { it.id.toInt() }
    val selectedSkills =
        infoData.skills.status?.filter { it.isSelected }?.map { it.id.toInt() }

    mAddReportViewModel.updateReportParam(
        reportAddingParam.copy(
            selectedSubjects = selectedSchoolSubjects,
            selectedLearns = selectedHabits,
            selectedSkills = selectedSkills
        )
    )
}

/**
 * Builds subjects, toilets, nap times and homework from the loaded categories, stores them in
 * reportParam, then calls addReport.
 */
fun submitReport(
    mAddReportViewModel: AddEditReportViewModel,
    viewModel: ReportViewModel,
    addReport: () -> Unit
) {
    val reportAddingParam = mAddReportViewModel.reportParam
    val infoData = viewModel.reportCategoriesState.data

    val selectedSubjects =
        infoData.subjects
            .filter { it.isSelected }
            .map { SubjectParam(it.id, it.note) }
    // Keep only toilet entries with a selected type, a selected place or a number of times
    val selectedToilets = infoData.toiletInfoUI.filter {
        (it.type?.filter { it.isSelected }?.size ?: 0) >= 1
                || (it.place?.filter { it.isSelected }?.size ?: 0) >= 1
                || it.numberOfTimes.isNotEmpty()
    }.map {
        // Only the first selected type and the first selected place are sent. If none is selected,
        // the id falls back to "".
        ToiletIfoData(
            numberOfTimes = it.numberOfTimes,
            toiletType = it.type?.firstOrNull {
                it.isSelected
            }?.id ?: "",
            toiletPlace = it.place?.firstOrNull {
                it.isSelected
            }?.id ?: ""
        )
    }
    // The first two status entries of a nap time hold its start and end
    val selectedNapTime = infoData.napTimes
        .filter { (it.status?.filter { it.name.isNotEmpty() }?.size ?: 0) > 0 }
        .map {
            // Requires at least two status entries, with index 0 as the start and index 1 as the
            // end. The filter above only checks that one name is non-empty.
            NapTime(
                from = it.status!![0].name,
                to = it.status!![1].name
            )
        }

    mAddReportViewModel.updateReportParam(
        reportAddingParam.copy(
            subjects = selectedSubjects,
            toiletRequests = selectedToilets,
            napTimes = selectedNapTime,
            homework = infoData.homework,
        )
    )
    // Runs after updateReportParam, so addReport sees the fields set just above.
    addReport()
}

/**
 * Copies the comments and the meal, drink, mood and attitude selections into reportParam.
 */
fun applyDailyReportDetails(mAddReportViewModel: AddEditReportViewModel, viewModel: ReportViewModel) {
    val reportInfoData = viewModel.reportCategoriesState.data
    val reportAddingParam = mAddReportViewModel.reportParam

    val teacherComment = reportInfoData.teacherComment
    val parentComment = reportInfoData.parentComment

    val selectedFoodTypes = reportInfoData.meals
        .filter {
            // status is nullable, so "== true" drops entries whose status is null as well as those
            // with nothing selected.
            it.status?.any { it.isSelected } == true
        }
        .map {
            // The filter guarantees a selected status, so the "" fallback below is not reached
            // here. toInt() throws on a non-numeric id.
            EatingParam(
                it.id.toInt(),
                it.status?.find { it.isSelected }?.id ?: "",
                it.description
            )
        }

    val selectedDrinkTypes = reportInfoData.drinks
        .filter { it.status?.any { it.isSelected } == true }
        .map {
            // Same rule as eating: only the first selected status id is kept per drink.
            DrinkingParam(
                it.id.toInt(),
                it.status?.find { it.isSelected }?.id ?: "",
                it.description
            )
        }
    // Null status gives null here, not an empty list, and that null is written into reportParam.
    val selectedMoods = reportInfoData.moods.status?.filter { it.isSelected }?.map { it.id.toInt() }
    val selectedStatuses = reportInfoData.attitude.status?.filter { it.isSelected }?.map { it.id.toInt() }

    mAddReportViewModel.updateReportParam(
        reportAddingParam.copy(
            teacherComment = teacherComment,
            parentComment = parentComment,
            eating = selectedFoodTypes,
            drinking = selectedDrinkTypes,
            moods = selectedMoods,
            attitude = selectedStatuses
        )
    )
}
