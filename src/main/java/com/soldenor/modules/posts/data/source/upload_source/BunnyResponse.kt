/*
 * Serializable response model; availableResolutions defaults to null, so decoding still succeeds
 * when that field is absent.
 */
package com.soldenor.modules.posts.data.source.upload_source

import kotlinx.serialization.Serializable

@Serializable
data class BunnyResponse(
    val videoLibraryId: String,
    val guid: String,
    val availableResolutions:String? = null
)
