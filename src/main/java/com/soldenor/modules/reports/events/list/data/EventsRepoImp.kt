/*
 * Gathers events for the selected nursery and child by combining the user store, the class lookup,
 * the cart flow and EventsDS. getEvents first calls getCurrentChildClasses, which fills a
 * one-entry cache of class ids for the selected student, and then filters the event request by
 * those ids. getEventsTitles skips the class filter. Details come back as a flow that re-emits on
 * cart changes, and the attend, cancel and status calls pass straight through.
 */
package com.soldenor.modules.reports.events.list.data

import com.soldenor.modules.base.data.ClassesUsersRepoImp
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.reports.events.details.presentation.EventDetailsEntity
import com.soldenor.modules.reports.events.list.data.model.EventDetailsStatus
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import logging.AppLogger

class EventsRepoImp constructor(
    private val remoteDataSource: EventsDS,
    private val cartDataSource: CartRepoImp,
    private val userDataSource: UserDataStore,
    private val baseDataSource: ClassesUsersRepoImp
) {

    /**
     * Holds at most one student's class ids, because each fill replaces the whole map.
     */
    private var classIdsByStudentId = HashMap<String, List<String>>()

    suspend fun getCurrentChildClasses() {
        // A null student fails the !! and is caught, so the method returns with the cache
        // unchanged.
        val child = runCatching {
            userDataSource.getSelectedCurrentStudent()!!
        }.getOrElse {
            return
        }
        try {
            // A cache hit skips the request. Switching to another child drops the previous entry,
            // so switching back fetches again.
            if (!classIdsByStudentId.containsKey(child.id)) {
                val classes = baseDataSource.getChildClasses()
                // Only the current child's classes are kept
                classIdsByStudentId = HashMap<String, List<String>>().apply {
                    put(child.id, classes.map { classItem -> classItem.id })
                }
            }
        } catch (e: Throwable) {
            AppLogger.log("AppDebug: getCurrentChildClasses: ${e.message}")
            // Rethrown after logging, so getEvents fails as well.
            throw e
        }
    }

    suspend fun getEvents(
    ): List<EventEntity> {
        // With no current nursery, an empty list is returned and no request is made.
        val school = userDataSource.getCurrentNurseryWithEmpty()
        if (school.isEmpty()) {
            return emptyList()
        }

        getCurrentChildClasses()
        // If the selected student has no cache entry, classIds is null and the events are not
        // filtered by class.
        return remoteDataSource.getIndoorEvents(
            schoolId = school.id,
            classIds = classIdsByStudentId[userDataSource.getSelectedCurrentStudentWithEmpty().id]
        ).data
    }


    suspend fun getEventsTitles(): List<EventEntity> {
        val schoolId: String =
            runCatching {
                // Any failure to read the nursery gives an empty list instead of an exception.
                userDataSource.getCurrentNursery()
            }.getOrElse {
                return emptyList()
            }.id

        return remoteDataSource.getIndoorEvents(
            schoolId = schoolId,
            classIds = null
        ).data
    }

    fun getEventDetails(
        eventId: String
    ): Flow<EventDetailsEntity> {
        // combine emits only after both flows have emitted. The details are fetched once per
        // collection, and each later cart value re-emits those same details.
        return combine(
            flow = cartDataSource.cartFlow,
            flow2 = flow { emit(remoteDataSource.getEventDetails(eventId)) }
        ) { _, details ->
            // Re-emits the details whenever the cart changes
            details
        }
    }

    /** Asks for a place at the event for the child; the answer is the request's status. */
    suspend fun attendEvent(eventId: String, childId: String): EventDetailsStatus =
        remoteDataSource.attendEvent(eventId, childId)

    /** Withdraws the child's pending request. */
    suspend fun cancelAttendEvent(eventId: String, childId: String): EventDetailsStatus =
        remoteDataSource.cancelAttendEvent(eventId, childId)

    suspend fun requestChildStatusForEvent(eventId: String, childId: String): EventDetailsStatus =
        remoteDataSource.getChildStatusForEvent(eventId, childId)
}
