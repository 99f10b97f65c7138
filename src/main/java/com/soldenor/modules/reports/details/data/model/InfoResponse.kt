/*
 * Serializable wrapper whose status is null when the input omits it.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoResponse(val status: StatusResponse? = null)
