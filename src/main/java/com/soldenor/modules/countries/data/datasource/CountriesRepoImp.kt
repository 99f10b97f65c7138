/*
 * Wraps the countries data source for city and district lookups. Each call fetches a list response
 * for a parent ID, runs every entry of its data through asResource and returns the mapped list in
 * the same order.
 */
package com.soldenor.modules.countries.data.datasource

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.countries.data.api.CountriesDS
import com.soldenor.modules.countries.data.model.City
import mappers.asResource

class CountriesRepoImp(val api: CountriesDS) {

    suspend fun getCities(countryID: String) = run {
        val response: SoldeNorListResponse<City> = api.getCities(countryID)
        response.data.map { it.asResource }
    }

    // The districts endpoint delivers its entries as City items as well.
    suspend fun getDistricts(cityID: String) = run {
        // An empty data list yields an empty result, and any exception from the API call
        // propagates to the caller.
        val response: SoldeNorListResponse<City> = api.getDistricts(cityID)
        response.data.map { it.asResource }
    }

}
