package com.soldenor.modules.base.data.model

import kotlinx.serialization.Serializable

/**
 * data has no default, so a response without it fails to decode.
 */
@Serializable
data class SoldeNorResponse<T>(
    val data: T,
)
