package com.obberex.base.domain.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Media type of an asset or message as the API names it. The order is relied on (downloads name
 * files by ordinal: IMAGE and IMAGES "IMG", VIDEO "VIDEO", AUDIO "AUDIO", the rest "FILE").
 */
@Serializable
enum class AssetMediaType {
    @SerialName("none") NONE,
    @SerialName("text") TEXT,
    @SerialName("image") IMAGE,
    @SerialName("images") IMAGES,
    @SerialName("video") VIDEO,
    @SerialName("audio") AUDIO,
    @SerialName("document") DOCUMENT,
}
