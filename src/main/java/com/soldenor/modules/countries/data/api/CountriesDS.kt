/*
 * Fetches location lists over a Ktor HttpClient: the cities of a country and the districts of a
 * city, both decoded as a list response of City. Each method builds a GET request by hand,
 * executes it as an HttpStatement and reads the body.
 */
package com.soldenor.modules.countries.data.api

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.countries.data.model.City
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class CountriesDS(private val client: HttpClient) {

    suspend fun getCities(countryId: String): SoldeNorListResponse<City> {

        val request = HttpRequestBuilder()
        request.url("api/states")
        // The country id goes in as a query parameter, while getDistricts puts the city id into
        // the path.
        request.parameter("country_id", countryId)
        request.method = HttpMethod.Get

        val httpStatement = HttpStatement(request, client)

        val httpResponse: HttpResponse = httpStatement.execute()
        // A body that cannot be decoded as this type throws to the caller, since nothing here
        // catches it.
        val response: SoldeNorListResponse<City> = httpResponse.call.body()
        return response
    }

    suspend fun getDistricts(cityId: String): SoldeNorListResponse<City> {

        val request = HttpRequestBuilder()
        request.url("api/states/$cityId/cities")
        request.method = HttpMethod.Get

        val httpStatement = HttpStatement(request, client)
        val httpResponse: HttpResponse = httpStatement.execute()
        val response: SoldeNorListResponse<City> = httpResponse.call.body()
        return response
    }
}
