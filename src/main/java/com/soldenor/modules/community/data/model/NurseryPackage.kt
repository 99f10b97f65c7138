/*
 * Serializable package record whose description defaults to null when absent from input.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NurseryPackage(
    val id: String,
    val title: String,
    val value: String,
    val description: String? = null
)
