/*
 * Serializable holder for a city name, nested as EventEntity's optional city.
 */
package com.soldenor.modules.reports.events.list.data.model

import kotlinx.serialization.Serializable

@Serializable
data class City(val name: String)
