/*
 * Describes one event decoded with kotlinx.serialization, where SerialName maps snake_case JSON
 * keys such as start_date onto camelCase properties.
 */
package com.soldenor.modules.reports.events.list.data.model

import com.soldenor.modules.usermanagement.data.model.UserMini
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only address and description declare defaults; every other field, nullable ones included, has
 * none, so decoding relies on the input supplying it.
 */
@Serializable
data class EventEntity(
    val id: String,
    val title: String,
    @SerialName("images")
    val image: List<String>,
    @SerialName("start_date")
    val startDate: String,
    @SerialName("end_date")
    val endDate: String?,
    val city: City?,
    @SerialName("minimum_ticket_price")
    val price: String?,
    @SerialName("total_reserved")
    val totalReserved: Int?,
    val address: String? = null,
    val subscribers: List<UserMini>?,
    /** What the details screen shows under its description title. */
    val description: String? = null,
)
