/*
 * Builds the add-report screen and turns the selections held in ReportViewModel's
 * categoriesState.data into fields of AddEditReportViewModel's reportParam. The composable entry
 * hosts MainContent inside a component context, and both finishing and the system back press go to
 * onFinish. Each of the three helpers reads the current reportParam, builds a copy that replaces
 * only its own fields, and passes it to updateReportParam, so fields set by the other helpers are
 * kept. Only submitReport calls addReport, and only after its own update.
 */
package com.soldenor.modules.reports.add_report.presentation.view.activity

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.modules.reports.add_report.data.model.DrinkingParam
import com.soldenor.modules.reports.add_report.data.model.EatingParam
import com.soldenor.modules.reports.add_report.data.model.NapTime
import com.soldenor.modules.reports.add_report.data.model.SubjectParam
import com.soldenor.modules.reports.add_report.data.model.ToiletIfoData
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel

// The Decompose generation's entry and step setters. Its MainContent stood twice: the built one
// (AddReportContainer.kt, the Navigation-Compose steps) is the one the entry shows.

@Composable
fun AddReportScreenActivity(onFinish: () -> Unit) {
    // remember keeps a single DefaultComponentContext for this composition, so recomposing does
    // not create a new context or lifecycle registry.
    ProvideComponentContext(remember { DefaultComponentContext(LifecycleRegistry()) }) {
        MainContent { onFinish() }
        BackHandler { onFinish() }
    }
}

fun applySelectedStatuses(mAddReportViewModel: AddEditReportViewModel, viewModel: ReportViewModel) {
    val reportAddingParam = mAddReportViewModel.reportParam
    val infoData = viewModel.categoriesState.data

    // Each list is null when its status list is null.
    val selectedActivities =
        infoData.activities.status?.filter { it.isSelected }?.map { it.id.toInt() }
    val selectedLearns =
        infoData.learns.status?.filter { it.isSelected }?.map { it.id.toInt() }
    val selectedSkills =
        infoData.skills.status?.filter { it.isSelected }?.map { it.id.toInt() }

    // copy leaves every field except activities, learns and skills as they were in reportParam.
    mAddReportViewModel.updateReportParam(
        reportAddingParam.copy(
            activities = selectedActivities,
            learns = selectedLearns,
            skills = selectedSkills
        )
    )
}

fun submitReport(
    mAddReportViewModel: AddEditReportViewModel,
    viewModel: ReportViewModel,
    addReport: () -> Unit
) {
    val reportAddingParam = mAddReportViewModel.reportParam
    val infoData = viewModel.categoriesState.data

    // Unlike the status lists, subjects is not nullable here, so an empty selection gives an empty
    // list rather than null.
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
        // Only the first selected type and the first selected place are sent, and "" stands in
        // when none is selected. An entry with only numberOfTimes set gives type "" and place "".
        ToiletIfoData(
            times = it.numberOfTimes,
            type = it.type?.firstOrNull {
                it.isSelected
            }?.id ?: "",
            place = it.place?.firstOrNull {
                it.isSelected
            }?.id ?: ""
        )
    }
    // The first two status entries of a nap time hold its start and end
    val selectedNapTime = infoData.napTimes
        .filter { (it.status?.filter { it.name.isNotEmpty() }?.size ?: 0) > 0 }
        .map {
            // A nap time is kept when any of its entries has a name. Entries 0 and 1 are read as
            // they stand, so one empty name is sent as an empty string.
            NapTime(
                from = it.status!![0].name,
                to = it.status!![1].name
            )
        }

    // homework is copied from the category data without any filtering.
    mAddReportViewModel.updateReportParam(
        reportAddingParam.copy(
            subjects = selectedSubjects,
            toilets = selectedToilets,
            napTimes = selectedNapTime,
            homework = infoData.homework,
        )
    )
    // addReport runs after updateReportParam, so it sees the subjects, toilets, nap times and
    // homework set just above.
    addReport()
}

fun applyDailyReportDetails(mAddReportViewModel: AddEditReportViewModel, viewModel: ReportViewModel) {
    val reportInfoData = viewModel.categoriesState.data
    val reportAddingParam = mAddReportViewModel.reportParam

    val teacherComment = reportInfoData.teacherComment
    val parentComment = reportInfoData.parentComment

    val selectedFoodTypes = reportInfoData.meals
        .filter {
            // The comparison with true also drops meals whose status list is null.
            it.status?.any { it.isSelected } == true
        }
        .map {
            // The first selected status id becomes the food type. For example, a meal with id "2"
            // and status "b" selected gives EatingParam(2, "b", description).
            EatingParam(
                it.id.toInt(),
                it.status?.find { it.isSelected }?.id ?: "",
                it.description
            )
        }

    val selectedDrinkTypes = reportInfoData.drinks
        .filter { it.status?.any { it.isSelected } == true }
        .map {
            DrinkingParam(
                it.id.toInt(),
                it.status?.find { it.isSelected }?.id ?: "",
                it.description
            )
        }
    // moods and attitudes stay null when their status list is null, but become an empty list when
    // none is selected.
    val selectedMoods = reportInfoData.moods.status?.filter { it.isSelected }?.map { it.id.toInt() }
    val selectedAttitudes = reportInfoData.attitude.status?.filter { it.isSelected }?.map { it.id.toInt() }

    mAddReportViewModel.updateReportParam(
        reportAddingParam.copy(
            teacherComment = teacherComment,
            parentComment = parentComment,
            foods = selectedFoodTypes,
            drinks = selectedDrinkTypes,
            moods = selectedMoods,
            attitudes = selectedAttitudes
        )
    )
}
