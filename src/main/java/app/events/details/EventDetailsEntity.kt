/*
 * Holds an event's details as decoded by kotlinx.serialization, with @SerialName mapping
 * snake_case JSON keys such as start_date onto camelCase properties. Dates, prices and repeat
 * settings stay raw strings, the pay_by_gateway flag lands in hasTickets as an Int, and each
 * ticket decodes as an EventTicket.
 */
package com.soldenor.modules.reports.events.details.presentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaulted properties may be absent from the input, but totalReserved, subscribers, galleries and
 * totalGalleries have no default, so by default decoding fails when any of those keys is missing.
 */
@Serializable
data class EventDetailsEntity(
	val id: String = "",
	val title: String = "",
	val description: String? = "",
	val images: List<String>? = ArrayList(),
	@SerialName("start_date")
	val startDate: String? = null,
	@SerialName("end_date")
	val endDate: String? = null,
	val price: String? = null,
	val type: String? = "outdoor",
	val address: String? = "",
	val isOutdoor: Boolean = false,
	@SerialName("repeat_mechanism")
	val repeatMode: String? = null,
	@SerialName("repeat_notes")
	val repeatNotes: String? = null,
	val repeatModeOn: Boolean? = false,
	@SerialName("reservation_end_date")
	val reservationEndDate: String? = null,
	@SerialName("pay_by_gateway")
	val hasTickets: Int? = 0,
	val tickets: List<EventTicket?>? = ArrayList(),
	@SerialName("total_reserved")
	val totalReserved: Int?,
	val subscribers: List<String?>?,
	val galleries: List<String?>?,
	@SerialName("total_galleries")
	val totalGalleries: Int?,
	@SerialName("minimum_ticket_price")
	val minimumTicketPrice: String? = null
)
