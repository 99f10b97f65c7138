/*
 * Two function-object adapters turn single-argument UI input callbacks into two-argument callbacks
 * that carry derived data.
 */
package app.tasks

import androidx.compose.ui.text.input.TextFieldValue
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

class EntityInputHandler(
    private val callback: (UserEntity, UserType) -> Unit,
):(UserEntity) -> Unit {
    override fun invoke(entity: UserEntity) {
        // The second argument is always taken from the entity's own type.
        callback(entity, entity.type)
    }
}

class CodeInputHandler(
    private val callback: (String, Boolean) -> Unit,
):(TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // Accepts at most six characters; the flag tells whether the code is complete.
        if (value.text.length <= 6) {
            // For example, "12345" calls back with false and "123456" with true, while seven
            // characters produce no call.
            callback(value.text, value.text.length == 6)
        }
    }
}
