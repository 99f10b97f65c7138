package errors

import app.errors.ErrorMessages
import com.soldenor.core.data.model.CustomException

/** The text an alert shows for an error: the user-facing message for its kind (ErrorMessages). */
fun CustomException.errorMessage(): String = ErrorMessages.userMessage(this)
