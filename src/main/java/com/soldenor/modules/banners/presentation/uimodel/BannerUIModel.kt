/*
 * Serializable banner description: media, target screen, link, entity, dimension and video flag.
 */
package com.soldenor.modules.banners.presentation.uimodel

import app.ads.AdDimension
import com.soldenor.base.data.NotificationType
import kotlinx.serialization.Serializable

/**
 * Only screen, dimension and isVideo lack defaults, so every construction must supply them.
 */
@Serializable
data class BannerUIModel(
    val id: String = "",
    val media: String? = null,
    val screen: NotificationType,
    val url: String? = null,
    val dimension: AdDimension,
    val isVideo: Boolean,
    val entityID: String? = null,
    val title: String? = null,
)
