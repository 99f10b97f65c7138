/*
 * Sends the ad requests over the given Ktor client: a GET decoded as a list response of banners,
 * and a PATCH that uploads view statistics.
 */
package com.soldenor.modules.banners.data

import com.soldenor.modules.banners.data.model.BannerModel
import com.soldenor.modules.banners.presentation.uimodel.BannerStatistics
import com.soldenor.modules.base.data.model.SoldeNorListResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.setBody

class BannersDS(
    private val client: HttpClient
) {

    suspend fun getHomeBanners() =
        client.get("api/ads").body<SoldeNorListResponse<BannerModel>>()

    /**
     * A null list is passed to setBody as it is; the response body is read as Unit.
     */
    suspend fun uploadAdStatistics(requestBody: List<BannerStatistics>?) {
        client.patch("api/ads/view") { setBody(requestBody) }.body<Unit>()
    }
}
