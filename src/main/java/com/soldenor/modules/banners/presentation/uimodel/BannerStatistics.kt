/*
 * Holds a banner's integer click and view values for serialization, keyed by banner id.
 */
package com.soldenor.modules.banners.presentation.uimodel

import dates.currentTimestamp
import kotlinx.serialization.Serializable

/**
 * createdAt's default calls currentTimestamp() again on every construction that omits it.
 */
@Serializable
data class BannerStatistics(
    val id: String,
    val isClicked: Int = 0,
    val isViewed: Int = 0,
    val createdAt: String = currentTimestamp(),
)
