package com.soldenor.modules.home.teacher.presentation.view

import com.soldenor.modules.discovery.featuremap.FeatureMap

// TeacherSpecialHome effect: captures the feature map but does no work.
suspend fun teacherSpecialHomeScreenFeatureMapEffect(
    featureMap: FeatureMap,
) {
}
