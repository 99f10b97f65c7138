/*
 * Serializable country record with two code strings, an image string and a nullable city list.
 */
package com.soldenor.modules.countries.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    var id: Int,
    var name: String,
    var countryCode: String,
    var code: String,
    var image: String,
    var cities: List<City>?,
)
