/*
 * One named shift with from/to strings; note defaults to null.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Shifts(
    val name: String,
    val from: String,
    val to: String,
    val note: String? = null
)
