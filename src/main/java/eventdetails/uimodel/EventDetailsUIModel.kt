/*
 * Holds the display data for one event's details screen. It is marked for kotlinx serialization,
 * and every property has a default, so an instance can be built empty or decoded from input that
 * omits keys.
 */
package eventdetails.uimodel

import kotlinx.serialization.Serializable

/**
 * When a key is absent, the generated serializer uses the default written here. Each nested ticket
 * is handled by EventTicketUISerializer, which EventTicketUI names in its annotation.
 */
@Serializable
data class EventDetailsUIModel(
    val id: String = "",
    val title: String = "",
    val description: String? = "",
    val images: List<String>? = mutableListOf(),
    val startDate: String? = "",
    val endDate: String? = "",
    val price: String? = null,
    val type: String? = "outdoor",
    val address: String? = null,
    val isOutdoor: Boolean = false,
    val repeatMode: String? = "",
    val repeatNotes: String? = null,  // Optional field
    val repeatModeOn: Boolean? = false,  // Optional field
    val reservationEndDate: String? = "",
    val hasTickets: Int? = 0,
    val tickets: List<EventTicketUI>? = mutableListOf(),
    val showBookingButton: Boolean = false,
    val isBookFeatureEnabled: Boolean = false,
    val isExpired: Boolean = false,
    val attendee: List<String?> = emptyList(),
    val totalAttendees: Int = 0,
    val day: String = "",
    val month: String = "",
    val galleries: List<String> = emptyList(),
    val totalGalleries: Int = 0,
)
