/*
 * Serializable bundle of entry lists, one per category, each nullable and defaulting to null so
 * that keys missing from the input decode without error. Several fields share an element type:
 * food, status and learning entries each serve more than one list.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable
import report.details.serialization.FoodResponse
import report.details.serialization.KidStatusResponse

@Serializable
data class Info(
    val ate: List<FoodResponse>? = null,
    val drink: List<FoodResponse>? = null,
    val mood: List<KidStatusResponse>? = null,
    val attitude: List<KidStatusResponse>? = null,
    val activity: List<KidStatusResponse>? = null,
    val learns: List<DailyLearningResponse>? = null,
    val skills: List<DailyLearningResponse>? = null,
    val toilet: List<Toilet>? = null,
    val sleeping: List<InfoResponse>? = null,
    val medicine: List<StatusWithNameResponse>? = null,
    val nap_times: List<NapTimeStatusResponse>? = null
)
