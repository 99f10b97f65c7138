package com.soldenor.modules.reports.events.list.data.model

import com.soldenor.modules.usermanagement.data.model.UserMini
import kotlinx.serialization.Serializable

/**
 * Only address has a default; other nullable fields must still be given, even as null.
 */
@Serializable
data class EventEntity(
    val id: String,
    val title: String,
    val image: List<String>,
    val startDate: String,
    val endDate: String?,
    val city: City?,
    val price: String?,
    val totalReserved: Int?,
    val address: String? = null,
    val subscribers: List<UserMini>?
)
