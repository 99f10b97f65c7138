/*
 * Serializable student update payload; only id must be passed, other fields have defaults.
 */
package com.soldenor.modules.profile.presentation.param

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class StudentUpdateParam(
    var id: String?,
    var firstName: String? = null,
    var lastName: String? = null,
    var imageUrl: String? = null,
    var imageFile: String? = null,
    @Contextual var image: Any? = null,
    val _method: String = "patch"
)
