/*
 * Describes one banner record as kotlinx-serialization decodes it, with SerialName mapping
 * snake_case keys to properties; only nurseriesIDs has a default, so nursery_id alone may be
 * missing, while other nullable fields can still be null.
 */
package com.soldenor.modules.banners.data.model

import app.ads.AdDimension
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerModel(
    val id: String,
    @SerialName("media")
    val media: String,
    @SerialName("media_type")
    val mediaType: String,
    @SerialName("nursery_id")
    val nurseriesIDs: List<String>? = null,
    @SerialName("for_public")
    val forPublic: Int,
    @SerialName("user_type")
    val userType: List<String>?,
    val url: String?,
    val screen: String?,
    val dimensions: AdDimension,
    @SerialName("ads_position_id")
    val entityID: String?,
    val order: Int?,
)
