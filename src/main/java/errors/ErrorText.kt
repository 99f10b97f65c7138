package errors

import com.soldenor.core.data.model.CustomException
import theme.LocalizedStrings

/** The text an alert shows for an error: its own message, else the generic "something went wrong". */
fun CustomException.errorMessage(): String =
    message?.takeIf { it.isNotBlank() } ?: LocalizedStrings.strings.defaultErrorMessage
