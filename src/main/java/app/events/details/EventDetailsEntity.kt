package app.events.details

import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be absent from the input, but totalReserved, subscribers, galleries and
 * totalGalleries have none, so decoding fails if any of these keys is missing.
 */
@Serializable
data class EventDetailsEntity(
	val id: String = "",
	val title: String = "",
	val description: String? = "",
	val images: List<String>? = ArrayList(),
	val startDate: String? = null,
	val endDate: String? = null,
	val price: String? = null,
	val type: String? = "outdoor",
	val address: String? = "",
	val isOutdoor: Boolean = false,
	val repeatMode: String? = null,
	val repeatNotes: String? = null,
	val repeatModeOn: Boolean? = false,
	val reservationEndDate: String? = null,
	val hasTickets: Int? = 0,
	val tickets: List<EventTicket?>? = ArrayList(),
	val totalReserved: Int?,
	val subscribers: List<String?>?,
	val galleries: List<String?>?,
	val totalGalleries: Int?,
	val minimumTicketPrice: String? = null
)
