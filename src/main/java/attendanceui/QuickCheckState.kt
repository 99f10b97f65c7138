package attendanceui

import com.soldenor.modules.attendance.teacher.presentation.model.CheckMode
import com.soldenor.modules.attendance.teacher.presentation.model.TimePresetType

/** One child row of the quick check: stored times, and what is marked but not saved yet. */
data class StudentCheckItem(
    val studentId: String,
    val name: String,
    val photoUrl: String?,
    val timeIn: String?,
    val timeOut: String?,
    val isMarkedIn: Boolean = false,
    val isMarkedOut: Boolean = false,
    val customTimeIn: String? = null,
    val customTimeOut: String? = null,
)

/** The outcome of the last save, shown once and then cleared. */
sealed interface SaveState

/** A save went through: the time used and how many children were checked in and out. */
data class SaveProgress(val time: String, val saved: Int, val departed: Int) : SaveState

data class ErrorState(val message: String?) : SaveState

/** The quick-check screen: class and day (session), mode, time preset and save progress. */
data class QuickCheckUiState(
    val classId: String = "",
    val sessionId: String = "",
    val checkMode: CheckMode = CheckMode.TIME_IN,
    val presetType: TimePresetType = TimePresetType.NOW,
    val customTime: String? = null,
    val isSaving: Boolean = false,
    val saveState: SaveState? = null,
)

/** What the quick-check screen asks of its view model. */
sealed interface QuickCheckEvent {
    /** The last save outcome has been shown. */
    data object ResultShown : QuickCheckEvent
}

/** Loads the children of a class for a day (session). */
data class LoadStudentsParams(
    val classId: String,
    val sessionId: String,
    val forceRefresh: Boolean,
) : QuickCheckEvent
