/*
 * Serializable response carrying one optional message, which decodes as null when the key is
 * absent.
 */
package com.soldenor.modules.gallery.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageSuccessResponse(
   val message: String? =null
)
