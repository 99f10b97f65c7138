package com.soldenor.core.data.model

/**
 * An error as the screens show it: a message (the server's text, or a localized text when kind is
 * LOCALE_ERROR) and the kind of failure the screens branch on.
 */
open class CustomException(
    override val message: String? = null,
    val kind: Kind = Kind.UNEXPECTED,
    val isUnAuthorized: Boolean = false,
) : Exception(message) {

    // The order is the one app/errors/ErrorMessages branches on (by ordinal): NOT_FOUND (5) shows the
    // server's text, even an empty one, and LOCALE_ERROR (7) its own message.
    enum class Kind {
        NETWORK,
        HTTP,
        HTTP400,
        NOT_COMPLETED,
        NOT_AUTHORIZED,
        NOT_FOUND,
        NOT_VERIFIED,
        LOCALE_ERROR,
        WRONG_PASSWORD,
        EMPTY_DATA,
        NO_COMMUNITY,
        PAYMENT,
        USER_NOT_VERIFIED,
        CANCELLED,
        UNEXPECTED,
    }

    override fun toString(): String = "CustomException(kind=$kind, message=$message)"

    companion object {
        /** Wraps the given text as NOT_FOUND. */
        fun notFound(message: String?): CustomException = CustomException(message, Kind.NOT_FOUND)

        /** A message the app itself produced (validation and the like), shown as is. */
        fun fromMessage(message: String?): CustomException = CustomException(message, Kind.LOCALE_ERROR)
    }
}
