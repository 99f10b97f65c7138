/*
 * Loads the feature map for the teacher user type, which is fixed here rather than read from any
 * state.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.obberex.core.contract.UserType
import com.soldenor.modules.discovery.featuremap.FeatureMap

internal suspend fun featureMapEffect(featureMap: FeatureMap) {
    featureMap.load(UserType.TEACHER)
}
