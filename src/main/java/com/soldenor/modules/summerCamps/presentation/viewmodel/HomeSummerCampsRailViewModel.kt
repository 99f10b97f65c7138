package com.soldenor.modules.summerCamps.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.runWithLoading
import com.soldenor.modules.summerCamps.data.SummerCampsRepoImp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.SummerCampMapper
import reload.ReloadEvent
import repository.SummerCampsRepository

/**
 * Loads the camps of the home Summer Camps rail and reloads them whenever the user context changes.
 */
@HiltViewModel
class HomeSummerCampsRailViewModel @Inject constructor(
    private val userSession: UserSession,
    private val repository: SummerCampsRepository,
    private val clock: Clock
) : BaseViewModel() {

    val camps: MutableListState<SummerCamp> = stateList()

    /** Last reload trigger; a different one means the shown camps are stale. */
    private var lastReloadEvent: ReloadEvent? = null

    /** The reload currently in flight, if any. */
    private var reloadJob: Job? = null

    init {
        observeReloadTriggers()
    }

    private fun observeReloadTriggers() {
        // combine emits only after all three flows have emitted once; afterwards any single change
        // produces a new event.
        combine(
            userSession.userType,
            userSession.userId,
            userSession.reviewInfo
        ) { userType, userId, reviewInfo ->
            ReloadEvent(userType, userId, reviewInfo?.id)
        }.onEach { event ->
            val previous = lastReloadEvent
            lastReloadEvent = event
            // The first event and repeats of the same event keep the shown list; only a changed
            // user context clears it, so another user's camps are never shown while reloading.
            if (previous != null && previous != event) {
                camps.clear()
            }
            // Reloads on every event, identical ones included.
            reload()
        }.launchIn(viewModelScope)
    }

    fun reload() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            // Taken once before the request; a camp ending exactly at now, or with no end date, is
            // kept.
            val now = clock.now().timestamp
            // The limit of 8 applies after filtering, so ended camps never use up slots.
            suspend {
                // Drop camps that have already ended and keep at most 8.
                (repository as SummerCampsRepoImp)
                    .getSummerCamps(forceRefresh = true)
                    .filterNot { camp -> camp.dateRange?.endDate?.let { it < now } ?: false }
                    .take(8)
                    .map { SummerCampMapper.map(it) }
            }.runWithLoading(camps, type = LoadingType.INITIAL)
        }
    }
}
