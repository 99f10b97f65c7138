package com.soldenor.modules.base.data.model

import kotlinx.serialization.Serializable

/**
 * grade has no default, so its key must appear, though null is accepted.
 */
@Serializable
data class SoldeNorClass(
    val id: String,
    val title: String,
    val grade: String?,
)
