/*
 * Serializable id and title pair, both defaulting to empty strings when absent.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class Subject(
    val id: String = "",
    val title: String = ""
)
