/*
 * Serializable id-and-name record; city and district responses both decode into it.
 */
package com.soldenor.modules.countries.data.model

import kotlinx.serialization.Serializable

@Serializable
data class City(
    var id: Int,
    var name: String,
)
