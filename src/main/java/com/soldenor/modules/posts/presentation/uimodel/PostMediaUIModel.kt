/*
 * Serializable media entry for a post; every field has a default, so empty construction works.
 */
package com.soldenor.modules.posts.presentation.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class PostMediaUIModel(
    val id: String = "",
    val image: String = "",
    val link: String = "",
    val type: MediaType = MediaType.IMAGE
)
