package attendance

import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus

/**
 * One child row of the teacher's attendance list. The original* fields keep what was loaded, so a
 * second tap on a status can restore it; isModified marks rows the teacher touched.
 */
data class StudentAttendanceItem(
    val studentId: String,
    val firstName: String,
    val lastName: String?,
    val photoUrl: String?,
    val rollNumber: String?,
    val status: AttendanceStatus?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val classId: String,
    val isModified: Boolean = false,
    val originalStatus: AttendanceStatus? = status,
    val originalCheckInTime: String? = checkInTime,
    val originalCheckOutTime: String? = checkOutTime,
) {
    /** Touched and different from what was loaded. */
    val hasChanges: Boolean
        get() = isModified &&
            (status != originalStatus || checkInTime != originalCheckInTime || checkOutTime != originalCheckOutTime)
}

/** What the teacher attendance screen asks of its view model. */
sealed interface AttendanceAction

/** Loads the children of a class with their attendance of a day ("yyyy-MM-dd"). */
data class AttendanceRequest(
    val date: String,
    val classId: String,
    val forceRefresh: Boolean,
) : AttendanceAction

data class StatusSelection(val studentId: String, val status: AttendanceStatus) : AttendanceAction

data class CheckInTimeUpdate(val studentId: String, val time: String?) : AttendanceAction

data class LeaveTimeUpdate(val studentId: String, val time: String?) : AttendanceAction

data object MarkAllPresentAction : AttendanceAction

data object MarkAllAbsentAction : AttendanceAction

/** Saves the changed rows of the screen's class. */
data object SaveAttendanceAction : AttendanceAction

/** The save outcome has been shown. */
data object ResetSaveState : AttendanceAction

/** The outcome of the last save. */
sealed interface SaveResult

/** count children were saved. */
data class SaveSuccess(val count: Int) : SaveResult

data class SaveError(val message: String?) : SaveResult

/** The teacher attendance screen: class and day, unsaved changes and save progress. */
data class AttendanceScreenState(
    val classId: String = "",
    val attendanceDate: String = "",
    val changedCount: Int = 0,
    val hasUnsavedChanges: Boolean = false,
    val isSaving: Boolean = false,
    val saveResult: SaveResult? = null,
)
