/*
 * Carries an error's request, response and throwable text, each optional.
 */
package com.soldenor.modules.logging.data

data class ErrorLoggingParam(
    val request: String? = null,
    val response: String? = null,
    val throwable: String? = null
)
