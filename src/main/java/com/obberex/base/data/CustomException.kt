package com.obberex.base.data

/**
 * An error as the screens show it: a message (text from the server, or a localized text when
 * kind is LOCALE_ERROR) and the kind of failure the screens branch on.
 */
class CustomException(
    override val message: String? = null,
    val kind: Kind = Kind.UNEXPECTED,
    val isUnAuthorized: Boolean = false,
) : Exception(message) {

    enum class Kind {
        NETWORK,
        HTTP,
        HTTP400,
        NOT_FOUND,
        NOT_AUTHORIZED,
        NOT_AUTHENTICATED,
        NOT_COMPLETED,
        PAYMENT,
        LOCALE_ERROR,
        CANCELLED,
        UNEXPECTED,
    }

    override fun toString(): String = "CustomException(kind=$kind, message=$message)"

    companion object {
        /** A message the app itself produced (validation and the like), shown as is. */
        fun fromMessage(message: String?): CustomException = CustomException(message, Kind.LOCALE_ERROR)

        fun notFound(message: String?): CustomException = CustomException(message, Kind.NOT_FOUND)
    }
}
