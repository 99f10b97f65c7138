/*
 * Serializable container for optional extra details; every field defaults to null when absent.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Extra(
    val subject: String? = null,
    val job: String? = null,
    val lat: String? = null,
    val long: String? = null
)
