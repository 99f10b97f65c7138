/*
 * Opens the given feature map in parent mode by passing UserType.PARENT.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.obberex.core.contract.UserType
import com.soldenor.modules.discovery.featuremap.FeatureMap

// ---- Feature Map ----


internal fun openParentFeatureMap(featureMap: FeatureMap) {
    featureMap.open(UserType.PARENT)
}
