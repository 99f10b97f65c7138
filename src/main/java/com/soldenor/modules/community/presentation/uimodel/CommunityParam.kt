/*
 * Serializable community descriptor with a fixed id, a mutable name and an optional image.
 */
package com.soldenor.modules.community.presentation.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class CommunityParam(
	val id: String,
	var name: String,
	var image: String?
)
