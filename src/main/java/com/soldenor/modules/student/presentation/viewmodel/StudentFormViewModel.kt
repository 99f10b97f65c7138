package com.soldenor.modules.student.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.withLoading
import com.soldenor.modules.student.data.repository.StudentRepository
import forms.StudentFormData
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch
import requests.StudentRequest

/**
 * StudentFormViewModel — ViewModel for student form screens (add/edit/load/delete).
 *
 * Each operation runs in its own coroutine and reports its progress through its own
 * [MutableState].
 */
class StudentFormViewModel(
    private val studentRepository: StudentRepository
) : BaseViewModel() {

    /**
     * Form data of the student being edited, filled by [loadStudent].
     */
    val loadState = MutableState<StudentFormData?>(null)

    /**
     * Result of [addStudent] and [updateStudent]; true once the call succeeded.
     */
    val saveState = MutableState<Boolean?>(null)

    /**
     * Result of [deleteStudent]; true once the call succeeded.
     */
    val deleteState = MutableState<Boolean?>(false)

    /**
     * Loads an existing student's data by ID and maps it to form data.
     *
     * @param id The student's unique identifier.
     */
    fun loadStudent(id: String) {
        // Every call launches a new coroutine and earlier loads are not cancelled, so overlapping
        // calls all report through loadState.
        viewModelScope.launch {
            // onSuccess hands the mapped data back unchanged, and onError only logs the message.
            withLoading(
                type = LoadingType.INITIAL,
                state = loadState,
                onSuccess = {
                    return@withLoading   it
                },
                onError = {
                    Napier.e("🔴 Error loading student: ${it.message}")
                }
            ) {
                val response = studentRepository.load(id)
                // Optional text fields become "" so the form never holds null. photoUrl stays
                // nullable, and a missing relationship gives "".
                StudentFormData(
                    id = response.id,
                    firstName = response.firstName,
                    lastName = response.lastName,
                    birthDate = response.birthDate.orEmpty(),
                    gender = response.gender.orEmpty(),
                    photoUrl = response.photoUrl,
                    parentName = response.parentName.orEmpty(),
                    parentEmail = response.parentEmail.orEmpty(),
                    parentPhone = response.parentPhone.orEmpty(),
                    address = response.address.orEmpty(),
                    relationship = response.relationship?.value.orEmpty()
                )
            }
        }
    }

    /**
     * Adds a new student.
     *
     * Calls `studentRepository.add(request)` while [saveState] shows the loading state.
     *
     * @param request The complete student form request data.
     */

    fun addStudent(request: StudentRequest) {
        viewModelScope.launch {
            withLoading(
                type = LoadingType.INITIAL,
                state = saveState
            ) {
                studentRepository.add(request)
                // Reached only if add returns without throwing, and then true is the result
                // reported through saveState.
                true
            }
        }
    }

    /**
     * Updates an existing student.
     *
     * Like [addStudent], but for the student with the given ID.
     *
     * @param id The existing student's unique identifier.
     * @param request The updated student form data.
     */

    fun updateStudent(id: String, request: StudentRequest) {
        viewModelScope.launch {
            // Shares saveState with addStudent, so a result there cannot tell an add from an
            // update.
            withLoading(
                type = LoadingType.INITIAL,
                state = saveState
            ) {
                studentRepository.update(id,request)
                true
            }
        }
    }
    /**
     * Deletes an existing student.
     *
     * @param id The existing student's unique identifier.
     */

    fun deleteStudent(id: String) {
        viewModelScope.launch {
            withLoading(
                type = LoadingType.INITIAL,
                state = deleteState
            ) {
                studentRepository.delete(id)
                // True is returned only once delete completes without throwing.
                true
            }
        }
    }
}
