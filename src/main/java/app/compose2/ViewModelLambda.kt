/*
 * Turns view-model actions into single-argument callbacks, one instance per action, selected by
 * kind. The main constructor stores the view model, two extra values and the kind. The album
 * constructor fixes kind 2 and fills the same fields with its own values. Most kinds expect a
 * Boolean: on true they update the receiver with a selected copy of arg and report a copy through
 * target, and on false they reset the selection.
 */
package app.compose2

import X.L_2
import app.serial.builtin.ClassUI2
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventUIModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import app.model.serialization.PostCommentUI

/**
 * Selection and edit callbacks that forward to a view model; the kind picks the action.
 */
class ViewModelLambda : Function1<Any?, Unit> {
    /**
     * Any kind above 5 falls through to the student-saving branch.
     */
    private val kind: Int
    private val receiver: Any?
    private val arg: Any?
    private val target: Any?

    constructor(
        viewModel: BaseViewModel,
        arg: Any?,
        target: Any?,
        flag: Int,
    ) {
        kind = flag
        receiver = viewModel
        this.arg = arg
        this.target = target
    }

    // Album type selection: stores the type in the state and reports it
    constructor(
        albumType: AlbumType,
        onChange: Function1<Any?, Unit>,
        value: L_2<Any?>,
    ) {
        // Here arg holds the passed value holder and target holds the change callback.
        kind = STATE_RECEIVER
        receiver = albumType
        target = onChange
        arg = value
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            FLAG_CLASS_SELECTION -> {
                val v = p1 as Boolean
                with(receiver as ClassesViewModel) {
                    if (v) {
                        // The view model receives one selected copy, and the target callback gets
                        // a second, separately made copy.
                        val updated = (arg as ClassUI).copy(isSelected = true)
                        ClassesViewModel.defaultClasses
                        setSelectedClass(updated, false)
                        (target as Function1<Any?, Unit>).invoke((arg as ClassUI).copy(isSelected = true))
                    } else {
                        // Deselecting passes ClassUI2.empty() and skips the callback.
                        val empty = ClassUI2.empty()
                        ClassesViewModel.defaultClasses
                        setSelectedClass(empty, false)
                    }
                }
            }
            FLAG_EVENT_SELECTION -> {
                val v = p1 as Boolean
                with(receiver as EventsViewModel) {
                    if (v) {
                        selectEvent((arg as EventUIModel).copy(isSelected = true))
                        (target as Function1<Any?, Unit>).invoke((arg as EventUIModel).copy(isSelected = true))
                    } else {
                        selectEvent(EventUIModel())
                    }
                }
            }
            STATE_RECEIVER -> {
                val v = p1 as Boolean
                // A false argument does nothing: the holder keeps its old type and onChange is not
                // called.
                if (v) {
                    // The holder is written before onChange, so the callback runs after the new
                    // type is stored.
                    val type = receiver as AlbumType
                    (arg as L_2<Any?>).value = type
                    (target as Function1<Any?, Unit>).invoke(type)
                }
            }
            FLAG_GRADE_SELECTION -> {
                val v = p1 as Boolean
                with(receiver as AppSharedViewModel) {
                    if (v) {
                        selectGrade((arg as GradeUI).copy(isSelected = true))
                        (target as Function1<Any?, Unit>).invoke((arg as GradeUI).copy(isSelected = true))
                    } else {
                        selectGrade(GradeUI("", ""))
                    }
                }
            }
            // The Boolean is cast but otherwise ignored. target is wrapped in InvokeDelegateLambda
            // with VM_COMMUNITY and handed, together with arg, to saveCurrentCommunity.
            FLAG_COMMUNITY_SWITCH -> {
                p1 as Boolean
                val w5 = InvokeDelegateLambda(target as Function0<Unit>, VM_COMMUNITY)
                (receiver as AppInfoViewModel).saveCurrentCommunity(arg as CommunityUI, w5)
            }
            // Here p1 is the edited text; arg supplies the first argument of editComment, and
            // target supplies the comment whose commentId is used.
            FLAG_COMMENT_EDIT -> {
                val newText = p1 as String
                val commentId = (target as PostCommentUI).commentId
                (receiver as PostCommentsViewModel).editComment(arg as String, commentId, newText)
            }
            else -> {
                // This branch mirrors the community case, using VM_STUDENT and saveCurrentStudent.
                p1 as Boolean
                val w5 = InvokeDelegateLambda(target as Function0<Unit>, VM_STUDENT)
                (receiver as AppInfoViewModel).saveCurrentStudent(arg as StudentEntity, w5)
            }
        }
    }

    companion object {
        private const val FLAG_CLASS_SELECTION = 0
        private const val FLAG_EVENT_SELECTION = 1
        private const val STATE_RECEIVER = 2
        private const val FLAG_GRADE_SELECTION = 3
        private const val FLAG_COMMUNITY_SWITCH = 4
        private const val FLAG_COMMENT_EDIT = 5

        // Kinds handed to InvokeDelegateLambda after saving the community or the student
        private const val VM_COMMUNITY = 0
        private const val VM_STUDENT = 1
    }
}
