/*
 * Loads nursery applications from the repository and exposes them as a list state of
 * ApplicationUiModel for the UI. An init block copies the repository's hasMoreFlow into nextPage
 * for the life of the ViewModel. requestApplications reads that flag before loading. It maps each
 * repository record to a UI model, resolving its status, label, community and time fields. It then
 * hands the mapped flow, the target list and the refresh flag to collectLambdaIntoListState.
 */
package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.core.extensions.isSingleMode
import com.soldenor.core.extensions.toTimeAgo
import com.soldenor.modules.community.data.ApplicationsRepoImp
import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import resources.StringResources
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.community.presentation.mapper.CommunityUiMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ApplicationsViewModel(private val repo: ApplicationsRepoImp) : BaseViewModel() {
    /**
     * Created lazily on first access and starts empty; it is the target that every request writes
     * its mapped applications into.
     */
    val applicationsRes by lazy { MutableListState<ApplicationUiModel>(emptyList()) }
    /**
     * The latest page flag is replayed, so requestApplications reads it even when it was emitted
     * before first() subscribes.
     */
    val nextPage = MutableSharedFlow<Boolean>(replay = 1)

    init {
        viewModelScope.launch {
            // This runs in viewModelScope, so it stops when the ViewModel is cleared; until
            // hasMoreFlow emits once, nextPage holds no value.
            repo.hasMoreFlow.collectLatest {
                nextPage.emit(it)
            }
        }
    }

    /**
     * A refresh skips the page check entirely, while a non-refresh call suspends in first() until
     * nextPage has a value and then loads nothing if that value is false.
     */
    fun requestApplications(refresh: Boolean) {
        viewModelScope.launch {
            // Paging only continues while the repository reports another page
            if (!refresh && !nextPage.first()) return@launch

            // The mapping runs inside the lambda passed as flowFun, and refresh is passed on
            // unchanged as shouldRefresh.
            collectLambdaIntoListState(
                flowFun = {
                    repo.requestApplications(refresh).map {
                        // Most fields copy across as they are, but null father or mother names
                        // become empty strings and a null isOutSideNursery gives outsideNursery
                        // false.
                        ApplicationUiModel(
                            id = it.id,
                            nurseryID = it.nurseryID,
                            childName = it.childName,
                            childGender = it.childGender,
                            childBirthDate = it.childBirthDate,
                            cityID = it.cityID,
                            districtID = it.districtID,
                            gradeID = it.gradeID,
                            contactNumber = it.contactNumber,
                            address = it.address,
                            fatherName = it.fatherName.orEmpty(),
                            fatherJob = it.fatherJob,
                            motherName = it.motherName.orEmpty(),
                            motherJob = it.motherJob,
                            note = it.note,
                            disease = it.disease,
                            allergy = it.allergy,
                            promoCode = it.promoCode,
                            status = when {
                                 // The raw status is compared with each enum's value in turn, and
                                 // any other value, including an unknown code, falls through to
                                 // PENDING.
                                 it.applicationStatus == ApplicationStatus.APPROVED.value ->
                                    ApplicationStatus.APPROVED

                                it.applicationStatus == ApplicationStatus.WAITING_LIST.value->
                                    ApplicationStatus.WAITING_LIST

                                it.applicationStatus == ApplicationStatus.REJECTED.value ->
                                    ApplicationStatus.REJECTED

                                else-> ApplicationStatus.PENDING
                            },
                            statusLabel = when {
                                // APPROVED and WAITING_LIST share the accepted label, so a record
                                // whose status equals WAITING_LIST.value keeps status WAITING_LIST
                                // but shows the same text as an approved one.
                                it.applicationStatus == ApplicationStatus.APPROVED.value ||
                                        it.applicationStatus == ApplicationStatus.WAITING_LIST.value ->
                                            StringResources.strings.accepted

                                it.applicationStatus == ApplicationStatus.REJECTED.value ->
                                    StringResources.strings.rejected

                                else-> StringResources.strings.pending
                                 },
                            communityUI = CommunityUiMapper.toUiModel(it.community),
                            updatedAt = it.updatedAt.toTimeAgo(),
                            city = it.city,
                            state = it.state,
                            grade = it.grade,
                            outsideNursery = it.isOutSideNursery?.let { mode -> isSingleMode(mode) } ?: false,
                            )
                    }
                },
                toTarget = applicationsRes,
                shouldRefresh = refresh)
            }
    }

}
