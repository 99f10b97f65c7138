/*
 * Serializable id-and-name record with the same fields as City.
 */
package com.soldenor.modules.countries.data.model

import kotlinx.serialization.Serializable

@Serializable
data class District(
    var id: Int,
    var name: String,
)
