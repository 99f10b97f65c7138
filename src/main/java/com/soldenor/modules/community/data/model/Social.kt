/*
 * Serializable pair of name and title strings, both required when decoding.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Social(
    val name: String,
    val title: String
)
