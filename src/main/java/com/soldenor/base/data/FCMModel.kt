/*
 * Serializable payload whose type is required, while the image, text fields and ids default to
 * null when absent.
 */
package com.soldenor.base.data

import kotlinx.serialization.Serializable

@Serializable
data class FCMModel(
    var image: String? = null,
    var body: String? = null,
    var title: String? = null,
    var message: String? = null,
    val type: String,
    val entityId: String? = null,
    val id: String? = null
)
