/*
 * Loads the parent feature map when enabled is true and otherwise leaves it untouched.
 */
package com.soldenor.modules.home.parent.presentation.view

import com.obberex.core.contract.UserType
import com.soldenor.modules.discovery.featuremap.FeatureMap

fun updateParentFeatureMap(enabled: Boolean, featureMap: FeatureMap) {
    if (enabled) {
        featureMap.load(UserType.PARENT)
    }
}
