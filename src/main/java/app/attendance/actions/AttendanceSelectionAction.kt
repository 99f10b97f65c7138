/*
 * Runs a preset action when called with no arguments. The kind, receiver, target and flag are
 * fixed at construction, and invoke casts receiver and target to the types its branch needs, so a
 * mismatched pair fails only when invoked.
 */
package app.attendance.actions

import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.uimodel.mapper.AttendanceUserUI
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

// kind 0 forwards an image click to the callback; any other kind updates the attendance selection
class AttendanceSelectionAction(
    private val kind: Int,
    private val receiver: Any?,
    private val targetUI: Any?,
    private val value:Boolean
) : Function0<Unit> {
    override fun invoke() {
        when(kind){
            0 -> {
                // With value false the click is dropped and the callback never runs.
                if(value) (receiver as (ImageUIModel) -> Unit).invoke(targetUI as ImageUIModel)
            }
            else -> {
                val selectableUserUI = targetUI as AttendanceUserUI
                val viewModel = receiver as AddAttendanceViewModel
                if(value){
                    // Toggles only the matching row, so several rows can stay selected: [a off, b
                    // on] clicking a gives [a on, b on].
                    viewModel.childAttendanceState.showData(viewModel.childAttendanceState.data.map {
                        if(it.id == selectableUserUI.id){
                            it.copy(
                                isSelected = !it.isSelected
                            )
                        }
                        else it
                    })
                }
                else{
                    // Single selection: every row is rebuilt so only the matching id is selected.
                    // If no id matches, all rows end unselected.
                    viewModel.childAttendanceState.showData(viewModel.childAttendanceState.data.map {
                        it.copy(
                            isSelected = it.id == selectableUserUI.id
                        )
                    })
                }
            }
        }

    }
}
