/*
 * Serializable model of the option lists a report can choose from, with one list per category.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key absent from the JSON decodes as an empty list; learns, toiletTypes and toiletPlaces read
 * the JSON keys learn, toiletType and toiletPlace.
 */
@Serializable
data class ReportCategoriesInfo(
    val foods: List<ItemInfo> = listOf(),
    val drinks: List<ItemInfo> = listOf(),
    val moods: List<ItemInfo> = listOf(),
    val attitudes: List<ItemInfo> = listOf(),
    val activities: List<ItemInfo> = listOf(),
    val skills: List<ItemInfoTitle> = listOf(),
    @SerialName("learn") val learns: List<ItemInfoTitle> = listOf(),
    val subjects: List<InfoStatus> = listOf(),
    @SerialName("toiletType") val toiletTypes: List<ToiletType> = listOf(),
    @SerialName("toiletPlace") val toiletPlaces: List<ToiletPlace> = listOf()
)
