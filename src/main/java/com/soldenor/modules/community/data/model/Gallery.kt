/*
 * Holds a single image string, serializable through kotlinx.serialization.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Gallery(
    val image: String
)
