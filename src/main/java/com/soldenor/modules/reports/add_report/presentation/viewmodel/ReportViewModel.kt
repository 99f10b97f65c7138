/*
 * Holds the report wizard's state: the offered categories in categoriesState and, when editing,
 * the loaded report in reportDetailsState. getReportCategories turns the repository's category
 * lists into unselected UI groups. getReportDetails then reads those groups and re-marks their
 * selections, comments and homework from the saved report, so it relies on the categories being
 * loaded first and on reportId being set. Sections push their edits back through updateCategories.
 * onNavigate checks the current categories for half-filled toilet and nap-time entries before
 * moving on.
 */
package com.soldenor.modules.reports.add_report.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.details.data.model.DailyLearningResponse
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.user.data.source.UserDataStore
import report.details.serialization.FoodResponse
import report.details.serialization.KidStatusResponse
import kotlinx.coroutines.launch
import mapper.mapToReportDetailsUI

class ReportViewModel(
    private val repository: ReportRepositoryImpl,
    private val userRepository: UserDataStore
) : BaseViewModel() {
    val reportDetailsState = MutableState(ReportDetailsUI())
    val categoriesState = MutableState(ReportCategoriesInfoUI())

    /**
     * Must be assigned before getReportDetails runs, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportId: String


    fun requestReportsInfo() {
        viewModelScope.launch {
        }
    }

    /** Loads the categories the wizard offers (api/reports/create for the current nursery). */
    fun getReportCategories() {
        viewModelScope.launch {
            categoriesState.collectStateToObservableResource { repository.getReportsInfo().toUI() }
        }
    }

    /**
     * The learning step's navigate button: an incomplete toilet entry puts [toiletMessage] in
     * [resultState], else an incomplete nap time [napTimesMessage]; with nothing to flag [onNotFound]
     * runs and [resultState] stays as it is. Empty entries are skipped.
     */
    fun onNavigate(
        toiletMessage: String,
        napTimesMessage: String,
        onNotFound: () -> Unit,
        resultState: androidx.compose.runtime.MutableState<String>
    ) {
        // Reads the current categories once; the toilet check comes first, so when both kinds are
        // incomplete only toiletMessage is shown.
        val data = categoriesState.data
        if (data.toiletInfoUI.filter { !it.isEmpty }.any { it.isNotComplete }) {
            resultState.value = toiletMessage
            return
        }
        // Nap times with a filled first or second time that still hold an empty one
        val hasIncompleteNapTime = data.napTimes
            .filter { it.status?.getOrNull(0)?.name.isNullOrEmpty().not() || it.status?.getOrNull(1)?.name.isNullOrEmpty().not() }
            .any { it.status?.any { s -> s.isEmpty() } ?: false }
        // On this path resultState is not written; only onNotFound runs.
        if (!hasIncompleteNapTime) {
            onNotFound()
            return
        }
        resultState.value = napTimesMessage
    }

    /** Closing the categories' error clears it (the loading overlay's close). */
    fun resetViewState() = categoriesState.hideError()

    /** Replaces the wizard's categories with [categories] (a section changed its selection). */
    fun updateCategories(categories: ReportCategoriesInfoUI) {
        categoriesState.showData(categories)
    }

    /**
     * Editing: loads the report with [reportId] and marks in the loaded categories what it holds,
     * with its comments and homework.
     */
    fun getReportDetails() {
        viewModelScope.launch {
            reportDetailsState.collectStateToObservableResource {
                val report = repository.getReportDetails(reportId)
                val info = report.info
                // Selections are marked against the categories already held, so
                // getReportCategories should have filled them first; report entries with no
                // matching item are dropped.
                val categories = categoriesState.data
                // The categories are updated as a side effect inside the details request, before
                // the details themselves are mapped.
                categoriesState.showData(
                    categories.copy(
                        teacherComment = report.teacherComment,
                        parentComment = report.parentComment,
                        homework = report.homework,
                        meals = updateItemsFromInfo(info?.ate, categories.meals),
                        drinks = updateItemsFromInfo(info?.drink, categories.drinks),
                        moods = markStatusesByReports(info?.mood, categories.moods),
                        attitude = markStatusesByReports(info?.attitude, categories.attitude),
                        activities = markStatusesByReports(info?.activity, categories.activities),
                        learns = markStatusesByLearning(info?.learns, categories.learns),
                        skills = markStatusesByLearning(info?.skills, categories.skills),
                    )
                )
                // As the block's last expression, this mapped details value is its result.
                report.mapToReportDetailsUI()
            }
        }
    }

    /** The categories as the wizard's sections show them, nothing selected yet. */
    private fun ReportCategoriesInfo.toUI(): ReportCategoriesInfoUI {
        // Packs a whole list into one group: an unnamed ItemInfoUI whose statuses are the options,
        // with multi deciding whether it is multi-select.
        fun group(id: String, items: List<Pair<String, String>>, multi: Boolean) =
            ItemInfoUI(id = id, name = "", isMultiSelect = multi, status = items.map { InfoStatusUI(it.first, it.second) })
        // Moods are the only single-select group; meals and drinks stay one item per food or drink
        // with a description field, and toilet input starts with one blank entry whose id is "0".
        return ReportCategoriesInfoUI(
            meals = foods.map { ItemInfoUI(it.id, it.name, status = it.status?.map { s -> InfoStatusUI(s.id, s.name) }, withDescription = true) },
            drinks = drinks.map { ItemInfoUI(it.id, it.name, status = it.status?.map { s -> InfoStatusUI(s.id, s.name) }, withDescription = true) },
            moods = group("moods", moods.map { it.id to it.name }, false),
            attitude = group("attitudes", attitudes.map { it.id to it.name }, true),
            subjects = subjects.map { InfoStatusUI(it.id, it.name) },
            activities = group("activities", activities.map { it.id to it.name }, true),
            learns = group("learns", learns.map { it.id to it.title }, true),
            skills = group("skills", skills.map { it.id to it.title }, true),
            toiletInfoUI = listOf(
                ReportToiletInfoUI(
                    id = "0",
                    numberOfTimes = "",
                    type = toiletTypes.map { InfoStatusUI(it.id, it.type) },
                    place = toiletPlaces.map { InfoStatusUI(it.id, it.place) }
                )
            ),
        )
    }

    // Applies the selected status and description of the matching response entry to each item.
    private fun updateItemsFromInfo(
        response: List<FoodResponse>?,
        currentList: List<ItemInfoUI>
    ): List<ItemInfoUI> {
        // Example: item "3" has statuses a and b, and a response for category "3" has status b and
        // description "x"; this gives b selected, a cleared and description "x". Items without a
        // response come back unchanged, and so do all items when response is null.
        return currentList.map { item ->
            val matchingItem = response?.find { responseItem ->
                responseItem.category.id == item.id
            }
            if (matchingItem != null) {
                // A null status list stays null, while the description is still copied.
                val updatedStatus = item.status?.map { status ->
                    status.copy(isSelected = status.id == matchingItem.status.id)
                }
                item.copy(
                    status = updatedStatus,
                    description = matchingItem.description
                )
            } else {
                item
            }
        }
    }

    private fun markStatusesByReports(
        responses: List<KidStatusResponse>?,
        itemInfoUI: ItemInfoUI
    ): ItemInfoUI {
        // Every status is rewritten: ids found under the responses' name are selected and all
        // others cleared, so a null response list clears the whole group.
        val updatedStatus = itemInfoUI.status?.map { status ->
            val isSelected = responses?.any { it.name.id == status.id } ?: false
            status.copy(isSelected = isSelected)
        }
        return itemInfoUI.copy(status = updatedStatus)
    }

    private fun markStatusesByLearning(
        responses: List<DailyLearningResponse>?,
        itemInfoUI: ItemInfoUI
    ): ItemInfoUI {
        // Same as markStatusesByReports, but matches each response's own id against each status
        // id.
        val updatedStatus = itemInfoUI.status?.map { status ->
            val isSelected = responses?.any { it.id == status.id } ?: false
            status.copy(isSelected = isSelected)
        }
        return itemInfoUI.copy(status = updatedStatus)
    }

}
