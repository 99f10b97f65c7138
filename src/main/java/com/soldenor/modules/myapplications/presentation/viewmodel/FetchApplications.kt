/*
 * Maps each enrollment request from the view model's repository to an ApplicationItem for display.
 * From each entity it derives a status label, an experience string, initials and a color index.
 */
package com.soldenor.modules.myapplications.presentation.viewmodel

import com.soldenor.modules.myapplications.data.model.EnrollmentStatus
import uimodels.ApplicationItem

private suspend fun fetchApplications(
    viewModel: MyApplicationsViewModel,
): List<ApplicationItem> =
    viewModel.repository.getEnrollmentRequests().map { entity ->
        val statusLabel = when (entity.status) {
            // This when has no else branch, so a new enum value breaks compilation here and in the
            // colorIndex mapping below.
            EnrollmentStatus.ACTIVE -> "Active"
            EnrollmentStatus.PENDING -> "Under Review"
            EnrollmentStatus.REJECTED -> "Rejected"
            EnrollmentStatus.APPROVED -> "Approved"
            EnrollmentStatus.WAITING_LIST -> "Waiting List"
        }
        val experienceText = when {
            // Null years give an empty string, 0 gives "< 1 year", and 4 gives "4 years".
            entity.experienceYears == null -> ""
            entity.experienceYears == 0 -> "< 1 year"
            entity.experienceYears == 1 -> "1 year"
            else -> "${entity.experienceYears} years"
        }
        // Splitting on single spaces leaves empty pieces, and the filter drops them. So "alex
        // kim" gives "AK", "bo" gives "BO", and a blank name gives "??".
        val initials = entity.name
            .split(" ")
            .filter { it.isNotBlank() }
            .let { parts ->
                when {
                    parts.size >= 2 -> "${parts[0].first()}${parts[1].first()}".uppercase()
                    parts.isNotEmpty() -> parts[0].take(2).uppercase()
                    else -> "??"
                }
            }
        ApplicationItem(
            id = entity.id,
            name = entity.name,
            email = entity.email,
            experience = experienceText,
            initial = initials,
            status = entity.status,
            statusLabel = statusLabel,
            cvUrl = entity.attachments,
            phone = entity.phone,
            createdAt = entity.createdAt,
            updatedAt = entity.updatedAt,
            colorIndex = when (entity.status) {
                EnrollmentStatus.APPROVED,
                EnrollmentStatus.ACTIVE,
                EnrollmentStatus.REJECTED,
                    -> 3

                EnrollmentStatus.PENDING,
                EnrollmentStatus.WAITING_LIST,
                    -> 2
            },
        )
    }
