/*
 * Builds the edit-report screen and copies the user's selections into the report being edited.
 * EditMainContent gets its view models from Koin and starts a one-time effect with the report ID.
 * It then lays out a Scaffold whose top bar and nav host share one NavHostController, so the
 * toolbar's back action walks the same step stack. The three top-level functions read
 * ReportViewModel.categoriesState.data and rebuild AddEditReportViewModel.reportParam with copy.
 * Each replaces only its own fields, so they can run in any order without overwriting each other.
 */
@file:JvmMultifileClass
@file:JvmName("ReportActivityContentKt")

package com.soldenor.modules.reports.add_report.presentation.view.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import com.soldenor.modules.reports.add_report.data.model.DrinkingParam
import com.soldenor.modules.reports.add_report.data.model.EatingParam
import com.soldenor.modules.reports.add_report.data.model.NapTime
import com.soldenor.modules.reports.add_report.data.model.SubjectParam
import com.soldenor.modules.reports.add_report.data.model.ToiletIfoData
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.report.ui3.AddImagesView
import app.report.ui3.SelectableActivitiesView
import app.report.ui3.SelectableInfoView
import app.report.ui3.SelectableLearningView
import taltatra.AddReportNavLambda
import taltatra.ReportDetailsNavLambda
import app.report.ui3.addReportContent
import app.report.ui3.imagesContent
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import kotlinx.coroutines.flow.StateFlow
import theme.LocalizedStrings

@Composable
internal fun EditMainContent(
    reportID: String,
    onFinish: () -> Unit,
) {


    // koinViewModel ties each instance to the current ViewModelStoreOwner, so recomposition reuses
    // the same objects; AppInfoViewModel comes from koinInject instead.
    val reportViewModel = koinViewModel<ReportViewModel>()
    val mAddReportViewModel = koinViewModel<AddEditReportViewModel>()
    val addImagesViewModel = koinViewModel<AddImagesViewModel>()
    val mClassesViewModel = koinViewModel<ClassesViewModel>()
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    // One controller is remembered here and passed to both the top bar and the nav host, so back
    // presses and step changes act on the same stack.
    val navController = rememberNavController()
    val reportDetailsState = reportViewModel.reportDetailsState
    // rememberUpdatedState keeps the top bar reading the current uiModel flow, even if
    // reportDetailsState hands out a new one on a later recomposition.
    val reportDetailsInfoState = rememberUpdatedState(reportDetailsState.uiModel)

    // A constant key makes this run once per entry into composition, not on every recomposition;
    // it re-runs only if the screen leaves and re-enters composition.
    LaunchedEffect(true) {
        mAddReportViewModel.editMainContentEffect(reportID, reportViewModel)
    }



    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The content lambda's argument is the Scaffold's inner padding, which is forwarded so the
        // steps are not drawn under the top bar.
        Scaffold(
            topBar = {
                EditReportTopBar(
                    navController, onFinish, reportDetailsInfoState
                )
            },
            content = {
                EditReportNavHost(
                    mAddReportViewModel,
                    addImagesViewModel,
                    mClassesViewModel,
                    reportViewModel,
                    appInfoViewModel,
                    onFinish,
                    navController,
                    it
                )
            }
        )
    }
}

@Composable
internal fun EditReportScreen(
    reportID: String,
    onFinish: () -> Unit,
) = BackScaffold(onFinish) {
        // The whole edit screen becomes BackScaffold's content, and BackScaffold gets the same
        // onFinish the inner screen uses.
        EditMainContent(reportID, onFinish)
    }

/** The edit-report route's screen, under the name the composable routes call it by. */
@Composable
fun AddReportScreen(
    reportID: String,
    onFinish: () -> Unit,
) = EditReportScreen(reportID, onFinish)

/** Editing starts at the info step: the students are those of the report. */
@Composable
internal fun EditReportNavHost(
    mAddReportViewModel: AddEditReportViewModel,
    addImagesViewModel: AddImagesViewModel,
    mClassesViewModel: ClassesViewModel,
    reportViewModel: ReportViewModel,
    appInfoViewModel: AppInfoViewModel,
    onFinish: () -> Unit,
    navController: NavHostController,
    padding: PaddingValues
) {
    // Each destination is a typed route, so navigating means navigating to one of these view
    // types; padding here applies the Scaffold insets to every step.
    NavHost(
        navController = navController,
        startDestination = SelectableInfoView.INSTANCE,
        modifier = Modifier.padding(padding),
        // The edit flow's steps (app.community.ScreenLambda kind 11 in the compiled form).
        builder = {
            composable<SelectableInfoView>(content = { AddReportNavLambda(3, navController, mAddReportViewModel, reportViewModel)(this, it) })
            composable<SelectableActivitiesView>(content = { AddReportNavLambda(4, navController, mAddReportViewModel, reportViewModel)(this, it) })
            composable<SelectableLearningView>(content = { AddReportNavLambda(5, navController, mAddReportViewModel, reportViewModel)(this, it) })
            composable<AddImagesView>(content = { ReportDetailsNavLambda(addImagesViewModel, mAddReportViewModel, reportViewModel, navController, 1)(this, it) })
        }
    )
    // These run on every composition of EditReportNavHost, next to the NavHost and whatever step
    // is current.
    addReportContent(mAddReportViewModel, addImagesViewModel, mClassesViewModel, reportViewModel, onFinish)
    imagesContent(addImagesViewModel, mClassesViewModel, onFinish)
}

/** As AddReportTopBar, titled with the edited report's student once it has loaded. */
@Composable
internal fun EditReportTopBar(
    navController: NavHostController,
    onFinish: () -> Unit,
    reportDetailsInfoState: State<StateFlow<BaseUIModel<ReportDetailsUI>>>
) {
    // collectAsState restarts collection whenever the state holds a different flow, so the title
    // follows the latest report details.
    val details by reportDetailsInfoState.value.collectAsState()
    // A null or empty first name falls back to the localized add-report title. popBackStack
    // returns false at the start destination: back from the activities step returns to the info
    // step, while back from the info step calls onFinish.
    SoldeNorToolBarCompose(
        title = details.data.student?.firstName?.takeIf { it.isNotEmpty() } ?: LocalizedStrings.strings.addReport,
        loading = details.loading,
        onBackClick = { if (!navController.popBackStack()) onFinish() }
    )
}

/**
 * Replaces activities, learns and skills with the numeric ids of the selected entries. For
 * statuses [id "3" selected, id "7" not], the result is [3]. A null status list gives null, and a
 * non-numeric id makes toInt throw NumberFormatException.
 */
fun setSelectedCategoryIds(mAddReportViewModel: AddEditReportViewModel, viewModel: ReportViewModel) {
    val reportCategoriesUi: ReportCategoriesInfoUI =
        viewModel.categoriesState.data
    mAddReportViewModel.reportParam = mAddReportViewModel.reportParam.copy(
        activities = reportCategoriesUi.activities.status?.filter {
            it.isSelected
        }?.map {
            it.id.toInt()
        },
        learns = reportCategoriesUi.learns.status?.filter {
            it.isSelected
        }?.map {
            it.id.toInt()
        },
        skills = reportCategoriesUi.skills.status?.filter {
            it.isSelected
        }?.map {
            it.id.toInt()
        },

        )

}

/**
 * Writes subjects, toilets, nap times and homework into reportParam, then reports completion
 * through onSaved.
 */
fun saveSubjectsToiletsAndNaps(mAddReportViewModel: AddEditReportViewModel,
                               viewModel: ReportViewModel,
                               onSaved:()->Unit){
    val reportCategoriesUi: ReportCategoriesInfoUI =
        viewModel.categoriesState.data
    mAddReportViewModel.reportParam = mAddReportViewModel.reportParam.copy(
        subjects = reportCategoriesUi.subjects.filter {
            it.isSelected
        }.map {
            SubjectParam(
                id = it.id, note = it.note
            )

        },
        // a toilet entry is kept when it has a selected type, a selected place or a number of times
        toilets = reportCategoriesUi.toiletInfoUI.filter {
            (it.type?.count { it.isSelected } ?: 0) >= 1 || (it.place?.count { it.isSelected } ?: 0) >= 1 || it.numberOfTimes.isNotEmpty()
        }.map {
            // Only the first selected type and place are kept, with "" when none is selected. An
            // entry with numberOfTimes "2" and nothing selected becomes ToiletIfoData("2", "",
            // "").
            ToiletIfoData(
                it.numberOfTimes,
                it.type?.firstOrNull { it.isSelected }?.id ?: "",
                it.place?.firstOrNull { it.isSelected }?.id ?: ""
            )
        },
        napTimes = reportCategoriesUi.napTimes.filter {
            (it.status?.count {
                // A nap entry is kept when at least one status name is non-empty. Names ["", "b"]
                // pass and map to NapTime("", "b"). A kept entry needs at least two statuses,
                // because indexes 0 and 1 are read.
                it.name.isNotEmpty()
            } ?: 0) > 0
        }.map {
            NapTime(
                it.status!![0].name,
                it.status!![1].name
            )
        },
        homework = reportCategoriesUi.homework
    )
    // This is called only after reportParam has been reassigned, so the callback sees the updated
    // value.
    onSaved()

}

/**
 * Writes the teacher and parent comments, meals, drinks, moods and attitudes into reportParam; all
 * other fields are kept by copy.
 */
fun setMealsDrinksMoodsAttitude(mAddReportViewModel: AddEditReportViewModel, viewModel: ReportViewModel) {
    val reportCategoriesUi: ReportCategoriesInfoUI =
        viewModel.categoriesState.data
    mAddReportViewModel.reportParam = mAddReportViewModel.reportParam.copy(
        teacherComment = reportCategoriesUi.teacherComment,
        parentComment = reportCategoriesUi.parentComment,
        foods = reportCategoriesUi.meals.filter {
            // The comparison with true also drops items whose status list is null. After this
            // filter, firstOrNull always finds a selected status, so the "" fallback is not
            // reached.
            it.status?.any {
                it.isSelected
            } == true
        }.map {
            // The item id must be numeric for toInt, and the chosen status's id is sent as a
            // string.
            EatingParam(
                foodID = it.id.toInt(),
                status = it.status?.firstOrNull { it.isSelected }?.id ?: "",
                description = it.description
            )
        },
        drinks = reportCategoriesUi.drinks.filter {
            it.status?.any {
                it.isSelected
            } == true
        }.map {
            DrinkingParam(
                drinkID = it.id.toInt(),
                status = it.status?.firstOrNull { it.isSelected }?.id ?: "",
                description = it.description
            )
        },
        moods = reportCategoriesUi.moods.status?.filter {
            it.isSelected
        }?.map {
            it.id.toInt()
        },
        attitudes = reportCategoriesUi.attitude.status?.filter {
            it.isSelected
        }?.map {
            it.id.toInt()
        }
    )


}
