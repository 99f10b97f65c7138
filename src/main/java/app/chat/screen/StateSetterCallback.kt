/*
 * Writes a value derived from its argument into one shared MutableState, with flag choosing the
 * branch, and returns Unit for every flag. Some branches store the argument itself, some store a
 * field of a post model, and some store a fixed string only when the argument is true. The
 * remaining branches store a boolean constant or the negation of the current toggle. Because the
 * state is typed Any?, each caller must read it back as the type its own branch writes.
 */
package app.chat.screen

import androidx.compose.runtime.MutableState
import app.model.serialization.ShowCommentsParam
import app.ui.render.isToggled
import com.soldenor.core.presentation.view.audio_player.RecordingState
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import theme.LocalizedStrings

class StateSetterCallback(private val flag: Int, private val state: MutableState<Any?>) :
    Function1<Any?, Any?> {
    // flag selects which value is written into the state.
    override fun invoke(value: Any?): Any? {
        when (flag) {
            0 -> {
                val text = value as String
                state.value = text
            }
            1 -> {
                val recordingState = value as RecordingState
                state.value = recordingState
            }
            2 -> {
                val model = value as PostUIModel
                // Only the post id is kept, not the whole model.
                state.value = model.id

            }
            3 -> {
                val text = value as String
                state.value = text
            }
            4 -> {
                val model = value as PostUIModel
                // An isCommentable of 0 attaches the disabled-comments text, while any other
                // value, such as 1, passes an empty string.
                state.value = ShowCommentsParam(
                    model.id,
                    if (model.isCommentable == 0) LocalizedStrings.commentsDisabled else ""
                )

            }

            5 -> {
                // Flips the state based on how isToggled reads it; branches 5 and 6 do the same
                // thing.
                state.value = !isToggled(state)
            }

            6 -> {
                state.value = !isToggled(state)
            }

            7 -> {
                // Branches 7 to 12 write their fixed key only when the argument is true; a false
                // argument leaves the state unchanged.
                if (value as Boolean) state.value = "activities"
            }

            8 -> {
                if (value as Boolean) state.value = "skills"

            }

            9 -> {
                if (value as Boolean) state.value = "learns"
            }
            10 -> {
                if (value as Boolean) state.value = "mood"
            }
            11 -> {
                if (value as Boolean) state.value = "attitude"
            }
            12 -> {
                if (value as Boolean) state.value = "food"
            }
            // Branch 13 and every unlisted flag write false, and branch 14 writes true; all three
            // ignore the argument.
            13 -> {
                state.value = false
            }
            14 -> {
                state.value = true
            }
            15 -> {
                val course = value as Course
                state.value = course
            }
            else -> {
                state.value = false
            }

        }
        // Since the result is always Unit, callers use this only for its effect on the state.
        return Unit
    }


}
