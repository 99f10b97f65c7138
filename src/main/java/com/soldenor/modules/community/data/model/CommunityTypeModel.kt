/*
 * Wraps a community type string, which defaults to "nursery" when omitted.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CommunityTypeModel(
    val type: String = "nursery"
)
