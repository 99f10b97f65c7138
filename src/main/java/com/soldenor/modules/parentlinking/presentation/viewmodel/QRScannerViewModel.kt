/*
 * Drives a QR-scan screen for parent linking: one call loads a student record, another sends a
 * link request, each through executeRequest in viewModelScope. Outcomes reach the UI as a
 * ScanState in state and as one-off ScanEvents in events, while each request also reports through
 * its own MutableState. Any failure sets an UNKNOWN_ERROR state and emits a Message with the
 * exception text or a fixed fallback.
 */
package com.soldenor.modules.parentlinking.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.executeRequest
import com.soldenor.modules.parentlinking.qrscanner.QRScannerError
import com.soldenor.modules.student.data.repository.StudentRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import linkinfo.LinkRequestInfo
import linkrequest.LinkRequestRepository
import qrscan.ScanEvent
import qrscan.ScanState

class QRScannerViewModel(
    private val linkRequestRepository: LinkRequestRepository,
    private val studentRepository: StudentRepository
) : ViewModel() {

    val state = MutableStateFlow<ScanState>(ScanState.Idle)

    val submitRequestState = MutableState()

    val fetchStudentState = MutableState()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, not kept for a
     * later collector.
     */
    val events = MutableSharedFlow<ScanEvent>()

    fun fetchStudentData(studentId: String) {
        viewModelScope.launch {
            executeRequest(
                block = { studentRepository.getStudent(studentId) },
                state = fetchStudentState,
                onSuccess = {
                    emitEvent(ScanEvent.Loaded)
                },
                onError = {
                    state.value = ScanState.Error(QRScannerError.UNKNOWN_ERROR)
                    emitEvent(ScanEvent.Message(it.message ?: "Failed to fetch student info"))
                }
            )
        }
    }

    fun submitLinkRequest(studentId: String, parentId: String, requestInfo: LinkRequestInfo) {
        viewModelScope.launch {
            // Set before the request starts, so the screen shows loading at once; in this method
            // only the error path changes state afterwards.
            state.value = ScanState.Loading

            executeRequest(
                block = {
                    linkRequestRepository.sendRequest(studentId, parentId)
                    true
                },
                state = submitRequestState,
                onSuccess = {
                    emitEvent(ScanEvent.Submitted(requestInfo))
                },
                onError = {
                    state.value = ScanState.Error(QRScannerError.UNKNOWN_ERROR)
                    emitEvent(ScanEvent.Message(it.message ?: "Failed to send request"))
                }
            )
        }
    }

    /**
     * Launches its own coroutine because emit suspends; callers can emit without suspending or
     * waiting for collectors.
     */
    private fun emitEvent(event: ScanEvent) {
        viewModelScope.launch {
            events.emit(event)
        }
    }
}
