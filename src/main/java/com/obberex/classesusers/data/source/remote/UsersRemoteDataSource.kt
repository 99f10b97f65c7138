/*
 * Talks to the nursery API through the Ktor client and decodes each answer into the DTOs declared
 * here. The client is given only relative paths, and each call adds its filter values as query
 * parameters. Ids arrive as JSON elements and are read back as plain strings. The likers come page
 * by page, and PagedUsersResponse works out from its own fields whether another page follows.
 */
package com.obberex.classesusers.data.source.remote

import com.obberex.core.contract.UserType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** A class as api/classes lists it. */
@Serializable
data class ClassDto(val id: JsonElement, val title: String? = null, val name: String? = null, val grade: String? = null) {
    /**
     * A string or number id gives its bare content, so 12 and "12" both give "12". A JSON null, an
     * object or an array falls back to its JSON text.
     */
    val classId: String get() = (id as? JsonPrimitive)?.contentOrNull ?: id.toString()
    /**
     * The title comes first, then the name, then an empty string.
     */
    val displayName: String get() = title ?: name ?: ""
}

/** A user (teacher, parent, child or liker) as the lists give it. */
@Serializable
data class UserDto(
    val id: JsonElement,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val name: String? = null,
    val image: String? = null,
) {
    val userId: String get() = (id as? JsonPrimitive)?.contentOrNull ?: id.toString()
    /**
     * A full name from the server wins. Otherwise the first and last names that are present are
     * joined with a space, so "Ann" with no last name gives "Ann", and neither gives "".
     */
    val fullName: String get() = name ?: listOfNotNull(firstName, lastName).joinToString(" ")
}

data class Pagination(val currentPage: Int, val total: Int, val perPage: Int) {
    /**
     * With 20 a page and a total of 45, page 2 has seen 40 < 45, so there is more; page 3 has seen
     * 60, so there is not.
     */
    val hasMore: Boolean get() = currentPage * perPage < total
}

/** One page of users: {"total", "current_page", "data": [...]}. */
@Serializable
data class PagedUsersResponse(
    val total: Int = 0,
    @SerialName("current_page") val currentPage: Int = 1,
    @SerialName("per_page") val perPage: Int? = null,
    val data: List<UserDto> = emptyList(),
) {
    /**
     * With no per_page, the page size is taken as the size of this page. An empty page uses the
     * total, at least 1: with a total of 0, that gives 1 * 1 < 0, so there is no more.
     */
    val pagination: Pagination get() = Pagination(currentPage, total, perPage ?: if (data.isEmpty()) total.coerceAtLeast(1) else data.size)
    fun items(): List<UserDto> = data
}

/** Classes and users of the nursery, and who liked a post or a comment. */
class UsersRemoteDataSource(private val client: HttpClient) {

    /**
     * Ktor leaves out a parameter whose value is null, so a missing school or teacher id is simply
     * not sent.
     */
    suspend fun getClasses(schoolId: String?, teacherId: String?): List<ClassDto> =
        client.get("api/classes") {
            parameter("school_id", schoolId)
            parameter("teacher_id", teacherId)
        }.body()

    /** Teachers, parents or children of one class, by the kind of users asked for. */
    suspend fun getUsersForClass(schoolId: String?, classId: String, userType: UserType): List<UserDto> = when (userType) {
        // Teachers and parents are asked for by class alone. Any other user type asks for
        // children, which also need the school id. Each call sends an empty name filter.
        UserType.TEACHER -> client.get("api/classes/get/teachers") { parameter("class_id", classId); parameter("name", "") }.body()
        UserType.PARENT -> client.get("api/parents") { parameter("class_id", classId); parameter("name", "") }.body()
        else -> client.get("api/children") { parameter("class_id", classId); parameter("school_id", schoolId); parameter("name", "") }.body()
    }

    /**
     * The page and limit go in the query, and the body is decoded as one PagedUsersResponse.
     */
    suspend fun fetchPostLikeUsers(postId: String, page: Int, limit: Int): PagedUsersResponse =
        client.get("api/interactions/post/$postId") { parameter("page", page); parameter("limit", limit) }.body()

    suspend fun fetchPostCommentLikeUsers(commentId: String, page: Int, limit: Int): PagedUsersResponse =
        client.get("api/interactions/post_comment/$commentId") { parameter("page", page); parameter("limit", limit) }.body()
}
