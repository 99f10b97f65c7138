/*
 * Each test builds the data layer over the client of its own Backend, since JUnit makes a new
 * instance per test and tearDown closes it after each one. The picker test chains two requests,
 * feeding the first city returned into the districts request. The demo test reads the backend's
 * store instead of trusting the repository's boolean.
 */
package account

import android.app.Application
import com.soldenor.modules.countries.data.api.CountriesDS
import com.soldenor.modules.countries.data.datasource.CountriesDataSource
import com.soldenor.modules.get_demo.data.GetDemoRepoImp
import com.soldenor.modules.get_demo.data.source.GetDemoDS
import com.soldenor.modules.get_demo.presentation.param.GetDemoParam
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** The account feature's data layer (pickers, demo request) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDataTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun cityPickerListsTheServiceCountrysCitiesAndDistrictPickerAPickedCitysDistricts() = runBlocking {
        val source = CountriesDataSource(CountriesDS(backend.client))
        // The cast throws if the source answers anything but Success, which fails the test before
        // any assertion runs.
        val cities = source.FetchCities() as CountriesDataSource.Result.Success
        assertEquals(listOf("Riyadh", "Jeddah"), cities.data.map { it.name })
        // The districts are fetched for the first city, Riyadh by the order asserted above.
        val districts = source.FetchDistricts(cities.data.first().id) as CountriesDataSource.Result.Success
        assertEquals(listOf("Olaya", "Al Malqa"), districts.data.map { it.name })
        // No city picked: no districts, and no request.
        assertEquals(emptyList<Any>(), (source.FetchDistricts(null) as CountriesDataSource.Result.Success).data)
    }

    @Test
    fun demoRequestIsStoredAtTheBackend() = runBlocking {
        val repository = GetDemoRepoImp(GetDemoDS(backend.client))
        assertTrue(repository.getDemo(GetDemoParam(name = "Sara", city_id = "5", nursery_name = "Little Stars", phone = "+966511111111", role = "owner")))
        // single() fails unless exactly one demo request was stored, so a duplicate send fails
        // too.
        val stored = backend.store.all("demo_requests").single()
        // The stored field is a JSON element, whose toString keeps a string's quotes.
        assertEquals("\"Little Stars\"", stored["nursery_name"].toString())
    }
}
