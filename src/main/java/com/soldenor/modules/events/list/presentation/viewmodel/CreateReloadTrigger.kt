/*
 * Builds a reload trigger from user type, terms id and the review's id, which is null when no
 * review is given.
 */
package com.soldenor.modules.events.list.presentation.viewmodel

import trigger.ReloadTrigger
import review.ReviewInfo
import com.obberex.core.contract.UserType

fun createReloadTrigger(
    userType: UserType,
    termsId: String,
    reviewInfo: ReviewInfo?
): ReloadTrigger = ReloadTrigger(
    userType = userType,
    termsId = termsId,
    reviewInfoId = reviewInfo?.id,
)
