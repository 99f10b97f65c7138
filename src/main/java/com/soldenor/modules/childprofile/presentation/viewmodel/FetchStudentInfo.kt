/*
 * Suspends on the student repository to fetch one student's info by id.
 */
package com.soldenor.modules.childprofile.presentation.viewmodel

internal suspend fun ChildProfileViewModel.fetchStudentInfo(studentId: String) =
    studentRepository.getStudentInfo(studentId)
