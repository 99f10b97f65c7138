package app.orders.domain

import Qb.i_2

/**
 * Both fields are required; EventSummaryEntitySerializer writes id first, then title.
 */
@i_2
data class EventSummaryEntity(
    val id: String,
    val title: String,
)
