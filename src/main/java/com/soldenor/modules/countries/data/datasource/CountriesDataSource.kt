package com.soldenor.modules.countries.data.datasource

import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.data.api.CountriesDS
import kotlin.coroutines.cancellation.CancellationException

/**
 * What the city and district pickers load, as a success with the list or an error with its cause.
 */
class CountriesDataSource(api: CountriesDS) {
    private val repository = CountriesRepoImp(api)

    sealed class Result<out T> {
        data class Success<T>(val data: T) : Result<T>()
        data class Error(val error: Throwable) : Result<Nothing>()
    }

    /** The cities of [countryId]; without one, those of the service country ([DEFAULT_COUNTRY_ID]). */
    suspend fun FetchCities(countryId: String? = null): Result<List<FilterTag>> =
        try {
            Result.Success(repository.getCities(countryId ?: DEFAULT_COUNTRY_ID))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }

    /** The districts of [cityId]; with no city picked there are none. */
    suspend fun FetchDistricts(cityId: String?): Result<List<FilterTag>> =
        try {
            Result.Success(if (cityId == null) emptyList() else repository.getDistricts(cityId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }

    companion object {
        /** The backend's id of the country the app serves by default (Saudi Arabia). */
        const val DEFAULT_COUNTRY_ID = "1"
    }
}
