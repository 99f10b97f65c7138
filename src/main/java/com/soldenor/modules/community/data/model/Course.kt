/*
 * Describes one serializable course linked to a community through nurseryID; only id, name and
 * nurseryID are required.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Course (
    val id: String,
    val name: String,
    val nurseryID: String,
    val image: String?=null,
    val price: String?=null,
    val discount: String?=null,
    val description: String?=null,
    val date: String?=null
)
