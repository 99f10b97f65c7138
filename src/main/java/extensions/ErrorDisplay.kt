package extensions

import app.errors.ErrorMessages
import com.soldenor.core.data.model.CustomException

/** The message a screen shows for this error (the app's mapping of error kinds to texts). */
fun CustomException.toDisplayMessage(): String = ErrorMessages.userMessage(this)
