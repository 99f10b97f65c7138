package com.soldenor.modules.notes.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A teacher's note about one or more children, with the URLs of its photos and videos. */
@Serializable
data class Note(
    val id: String,
    val body: String,
    @SerialName("child_ids") val childIds: List<String> = emptyList(),
    val media: List<String> = emptyList(),
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)

/** What creating or editing a note sends. */
@Serializable
data class NoteRequest(
    val body: String,
    @SerialName("child_ids") val childIds: List<String>? = null,
    val media: List<String> = emptyList(),
)

/** An uploaded note photo or video. */
@Serializable
data class NoteMedia(val url: String)
