package com.soldenor.modules.notes.data.repository

import app.model.serial.SoldeNorNewListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.notes.data.model.Note
import com.soldenor.modules.notes.data.model.NoteMedia
import com.soldenor.modules.notes.data.model.NoteRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import media.MediaFile
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The teacher's notes (api/notes): pages of a search, one note, create, edit and delete. The
 * page reached is kept, so fetchNotes(query, false) answers the next page of the same search.
 */
class NotesRepositoryImpl(private val client: HttpClient) {
    private var nextPage = 1
    private var lastPage = Int.MAX_VALUE

    /** The first page of [query] when [refresh], else the next page (empty past the last one). */
    suspend fun fetchNotes(query: String, refresh: Boolean): List<Note> {
        if (refresh) {
            nextPage = 1
            lastPage = Int.MAX_VALUE
        }
        if (nextPage > lastPage) return emptyList()
        val response = client.get("api/notes") {
            parameter("search", query.ifBlank { null })
            parameter("page", nextPage)
            parameter("per_page", PAGE_SIZE)
        }.body<SoldeNorNewListResponse<Note>>()
        val total = response.pagination?.total ?: 0
        lastPage = (total + PAGE_SIZE - 1) / PAGE_SIZE
        nextPage++
        return response.data
    }

    /** The note as stored now; a flow so a screen can collect it. */
    fun observeNote(id: String): Flow<Note> = flow {
        emit(client.get("api/notes/$id").body<SoldeNorResponse<Note>>().data)
    }

    suspend fun createNote(body: String, childIds: List<String>, files: List<String>): Note =
        client.post("api/notes") {
            setBody(NoteRequest(body, childIds, files))
        }.body<SoldeNorResponse<Note>>().data

    /** Replaces the note's text and media. */
    suspend fun updateNote(id: String, body: String, newFiles: List<String>): Note =
        client.put("api/notes/$id") {
            setBody(NoteRequest(body, null, newFiles))
        }.body<SoldeNorResponse<Note>>().data

    /** Uploads one picked photo or video; the answer is the URL the note then refers to. */
    suspend fun uploadMedia(file: MediaFile): String =
        client.submitFormWithBinaryData(
            url = "api/notes/media",
            formData = formData {
                append("file", file.readBytes(), Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                })
            }
        ).body<SoldeNorResponse<NoteMedia>>().data.url

    suspend fun deleteNote(id: String) {
        client.delete("api/notes/$id").body<Unit>()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
