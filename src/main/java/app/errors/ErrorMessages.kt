package app.errors

import com.soldenor.core.data.model.CustomException
import localization.StringResources

object ErrorMessages {
    /**
     * Maps an exception's kind to a localized, user-facing message.
     *
     * @param fallback Returned for kind 8 when it is not empty, ahead of the exception's own message
     */
    fun userMessage(
        exception: CustomException,
        fallback: String? = null,
    ): String =
        when (exception.kind.ordinal) {
            0 -> {
                StringResources.strings.kind0Error
            }

            1,
            2,
            -> {
                exception.message ?: StringResources.strings.genericError
            }

            4 -> {
                exception.message ?: StringResources.strings.kind4Error
            }

            5 -> {
                exception.message ?: StringResources.strings.genericError
            }

            // Needs a non-null message; null throws NullPointerException. The same holds for kind
            // 10.
            7 -> {
                exception.message!!
            }

            8 -> {
                when {
                    !fallback.isNullOrEmpty() -> fallback
                    // An empty message counts as absent here, unlike kinds 1, 2, 4, 5 and 11.
                    !exception.message.isNullOrEmpty() -> exception.message!!
                    else -> StringResources.strings.kind8Error
                }
            }

            9 -> {
                StringResources.strings.kind9Error
            }

            10 -> {
                exception.message!!
            }

            11 -> {
                exception.message ?: StringResources.strings.kind11Error
            }

            else -> {
                StringResources.strings.genericError
            }
        }

    /**
     * Convenience overload for getting user message without fallback.
     */
    fun defaultUserMessage(exception: CustomException): String = userMessage(exception)
}
