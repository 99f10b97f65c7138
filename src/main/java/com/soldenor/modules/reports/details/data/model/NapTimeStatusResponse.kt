/*
 * Serializable time span where a missing from decodes as empty, but to is required.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NapTimeStatusResponse(val from: String = "", val to: String)
