package com.soldenor.modules.reports.add_report.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.details.data.model.DailyLearningResponse
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.user.data.source.UserDataStore
import report.details.serialization.FoodResponse
import report.details.serialization.KidStatusResponse
import kotlinx.coroutines.launch

class ReportViewModel(
    private val repository: ReportRepositoryImpl,
    private val userRepository: UserDataStore
) : BaseViewModel() {
    val reportDetailsState = MutableState(ReportDetailsUI())
    val categoriesState = MutableState(ReportCategoriesInfoUI())

    /**
     * Reading it before assignment throws.
     */
    lateinit var reportId: String


    fun requestReportsInfo() {
        viewModelScope.launch {
        }
    }

    // Applies the selected status and description of the matching response entry to each item.
    private fun updateItemsFromInfo(
        response: List<FoodResponse>?,
        currentList: List<ItemInfoUI>
    ): List<ItemInfoUI> {
        // Items with no entry of the same category id come back unchanged, as do all items when
        // response is null. Only the first match counts.
        return currentList.map { item ->
            val matchingItem = response?.find { responseItem ->
                responseItem.category.id == item.id
            }
            if (matchingItem != null) {
                // At most one status ends up selected, the one matching the entry's status id. A
                // null status list stays null.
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

    /**
     * Rebuilds selection from scratch: a status is selected when any entry's name id equals it, so
     * several may be. A null list clears all.
     */
    private fun markStatusesByReports(
        foodResponse: List<KidStatusResponse>?,
        itemInfoUI: ItemInfoUI
    ): ItemInfoUI {
        val updatedStatus = itemInfoUI.status?.map { status ->
            val foodIsSelected = foodResponse?.any { it.name.id == status.id } ?: false
            status.copy(isSelected = foodIsSelected)
        }
        return itemInfoUI.copy(status = updatedStatus)
    }

    /**
     * Same rule, matched on each entry's own id.
     */
    private fun markStatusesByLearning(
        foodResponse: List<DailyLearningResponse>?,
        itemInfoUI: ItemInfoUI
    ): ItemInfoUI {
        val updatedStatus = itemInfoUI.status?.map { status ->
            val foodIsSelected = foodResponse?.any { it.id == status.id } ?: false
            status.copy(isSelected = foodIsSelected)
        }
        return itemInfoUI.copy(status = updatedStatus)
    }

}
