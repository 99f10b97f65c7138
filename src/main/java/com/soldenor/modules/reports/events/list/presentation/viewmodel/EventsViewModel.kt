/*
 * Drives an events screen: it loads events and event titles from the repository into observable
 * state holders, tracks the selected title, and reads or toggles one child's attendance status for
 * an event. Each public method launches a coroutine in viewModelScope and passes a repository call
 * to a collect helper, whose lambda returns a value of the target holder's type. toggleAttendance
 * branches on the status held in details, so requestChildStatusForEvent should fill details first.
 * selectEvent writes selectedEvents, and requestEventsTitles reads it, so titles loaded after a
 * selection keep that selection marked.
 */
package com.soldenor.modules.reports.events.list.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.reports.events.list.data.EventsRepoImp
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventDetailsUIStatus
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventStatus
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import localization.appStrings
import theme.AppColors

class EventsViewModel(
    private val repo: EventsRepoImp
) : BaseViewModel() {
    val events = MutableListState<EventEntity>(listOf())
    val eventTitles = MutableState<List<EventUIModel>>(listOf())
    val details = MutableState<EventDetailsUIStatus>(EventDetailsUIStatus())
    val attending = MutableState<Boolean>(false)
    val selectedEvents = MutableStateFlow(EventUIModel())

    fun toggleAttendance(eventID: String, childID: String) {
        // Only NONE and PENDING lead to a repository call; ACCEPTED and REJECTED leave everything
        // unchanged.
        when (details.uiModel.value.data.status) {
            EventStatus.NONE -> {
                viewModelScope.launch {
                    attending.collectStateToObservableResource {
                        repo.attendEvent(eventID, childID)
                        // After attendEvent returns, the status is set to PENDING locally without
                        // asking the repository again, so a second toggle takes the cancel branch
                        // below.
                        details.showData(
                            details.uiModel.value.data.copy(status = EventStatus.PENDING)
                        )
                        // The lambda's true result is what the helper places in attending.
                        true
                    }
                }
            }

            EventStatus.PENDING -> {
                viewModelScope.launch {
                    attending.collectStateToObservableResource {
                        repo.cancelAttendEvent(eventID, childID)
                        // Mirrors the branch above: after the cancel returns, the status goes back
                        // to NONE locally.
                        details.showData(
                            details.uiModel.value.data.copy(status = EventStatus.NONE)
                        )
                        true
                    }
                }
            }

            else -> {

            }
        }
    }

    fun requestChildStatusForEvent(eventID: String, childID: String) {
        viewModelScope.launch {
            details.collectStateToObservableResource {
                val response = repo.requestChildStatusForEvent(eventID, childID)
                // Matching is case-insensitive, so "Accepted" maps to ACCEPTED; a null or
                // unrecognised status maps to NONE.
                val eventStatus = when (response.status?.lowercase()) {
                    "accepted" -> EventStatus.ACCEPTED
                    "pending" -> EventStatus.PENDING
                    "rejected" -> EventStatus.REJECTED
                    else -> EventStatus.NONE
                }
                // This value is only a base for the copies below and is never shown itself.
                val status = EventDetailsUIStatus(
                    status = eventStatus,
                    name = "",
                    color = AppColors.statusDefault,
                    textColor = AppColors.statusDefault
                )
                // The result of this when is the lambda's last expression, so the copy with its
                // label and colours is what goes into details. For example, a pending response
                // yields the pending label, halfDayColor and white text.
                when (eventStatus) {
                    EventStatus.NONE -> status.copy(
                        name = appStrings().attending,
                        color = AppColors.statusDefault,
                        textColor = AppColors.white
                    )

                    EventStatus.REJECTED -> status.copy(
                        name = appStrings().rejected,
                        color = AppColors.rejectedStatus,
                        textColor = AppColors.white
                    )

                    EventStatus.ACCEPTED -> status.copy(
                        name = appStrings().accepted,
                        color = AppColors.approvedStatus,
                        textColor = AppColors.white
                    )

                    EventStatus.PENDING -> status.copy(
                        name = appStrings().pending,
                        color = AppColors.halfDayColor,
                        textColor = AppColors.white
                    )
                }
            }
        }
    }

    fun requestEvents() {
        viewModelScope.launch {
            collectLambdaIntoListState({ repo.getEvents() }, events, true)
        }
    }

    fun requestEventsTitles() {
        viewModelScope.launch {
            eventTitles.collectStateToObservableResource {
                val titles = repo.getEventsTitles()
                // The selected id is read once, before mapping; a title is marked selected only
                // when its id equals that id.
                val selectedEventId = selectedEvents.value.id
                titles.map { event ->
                    EventUIModel(
                        id = event.id,
                        title = event.title,
                        isSelected = false
                    ).copy(
                        isSelected = selectedEventId == event.id
                    )
                }
            }
        }
    }

    fun selectEvent(event: EventUIModel) {
        viewModelScope.launch {
            // The selection is stored first, so a later requestEventsTitles marks the same event.
            selectedEvents.emit(event)
            var list = eventTitles.data
            // Flags are recomputed on the titles already held rather than reloaded, so every entry
            // whose id matches the chosen event is marked selected and all others are cleared.
            list = list.map {
                it.copy(
                    isSelected = event.id == it.id
                )
            }
            eventTitles.showData(list)
        }
    }
}
