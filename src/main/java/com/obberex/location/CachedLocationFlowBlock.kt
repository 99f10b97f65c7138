/*
 * Emits one lookup from the service, null unless it is a LocationSuccess, then relays the shared
 * state flow's values.
 */
package com.obberex.location

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import model.CachedLocation
import model.LocationSuccess

internal suspend fun FlowCollector<CachedLocation?>.cachedLocationFlowBlock(
    service: LocationService,
    locationFlow: MutableStateFlow<CachedLocation?>,
) {
    when (val locationResult = service.getCurrentLocation()) {
        is LocationSuccess -> emit(locationResult.location)
        else -> emit(null)
    }

    // Collecting a StateFlow never completes, so this block suspends here until the collector is
    // cancelled.
    locationFlow.collect { location ->
        emit(location)
    }
}
