/*
 * Serializable payload that pairs a comment text with an id string.
 */
package com.soldenor.modules.reports.daily_reports.parent.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ParentCommentParam(
  val `comment`: String,
  val `id`: String,
)
