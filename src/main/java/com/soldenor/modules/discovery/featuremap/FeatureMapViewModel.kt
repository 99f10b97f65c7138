package com.soldenor.modules.discovery.featuremap

import androidx.lifecycle.ViewModel
import features.FeatureMapState
import keyevent.CommunityMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The feature map: the features of the signed-in role and which of them the feature flags turn on
 * (see [loadFeatures]). Starts empty.
 */
class FeatureMapViewModel : ViewModel() {
    /** The app's feature switches, keyed by flag name. */
    internal val featureFlagManager = CommunityMapper

    internal val _uiState = MutableStateFlow(FeatureMapState())
    val uiState: StateFlow<FeatureMapState> = _uiState.asStateFlow()
}
