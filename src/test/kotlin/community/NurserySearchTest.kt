/*
 * Tests nursery search at three levels: CommunityFilterParam.toQueryMap alone, CommunitiesRepoImp
 * against the Backend's client, and CommunitiesViewModel fed keystrokes. The repository is built
 * once per test instance, over that test's own Backend.
 */
package community

import android.app.Application
import com.soldenor.modules.community.data.param.CommunityFilterParam
import com.soldenor.modules.community.data.repository.CommunitiesRepoImp
import com.soldenor.modules.community.data.source.CommunitiesDS
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain
import utils.toQueryMap

/** Nursery search: the filter's query, the paged list and the tags, from the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NurserySearchTest {
    private val backend = Backend()
    private val repo = CommunitiesRepoImp(CommunitiesDS(backend.client))

    @After
    fun tearDown() = backend.close()

    @Test
    fun filterGoesOutUnderTheServerNames() {
        // The empty price drops out of the map. cityID goes out as state_id, districtID as
        // city_id, and each tag under an indexed key. school_type 2 appears although no argument
        // sets it.
        val query = CommunityFilterParam(name = "sun", price = "", cityID = "5", districtID = "51", tags = listOf("1", "3")).toQueryMap()
        assertEquals(
            mapOf("school_type" to "2", "name" to "sun", "state_id" to "5", "city_id" to "51", "tags[0]" to "1", "tags[1]" to "3"),
            query
        )
    }

    @Test
    fun searchFindsTheNurseryByNameCityAndTags() = runBlocking {
        // Name, city and tag filters apply together, and only Sunny Garden meets all three.
        val found = repo.requestCommunities(refresh = true, param = CommunityFilterParam(name = "sunny", cityID = "5", tags = listOf("1")))
        assertEquals(listOf("Sunny Garden Nursery"), found.map { it.name })
        assertEquals("Riyadh", found.single().city?.name)
        // A tag the nursery lacks, or another city, finds nothing.
        assertTrue(repo.requestCommunities(refresh = true, param = CommunityFilterParam(tags = listOf("2"))).isEmpty())
        assertTrue(repo.requestCommunities(refresh = true, param = CommunityFilterParam(cityID = "6")).isEmpty())
    }

    @Test
    fun tagsAreTheServersAmenities() = runBlocking {
        // requestTags gives a flow. Its first emission is a Result, which getOrThrow unwraps so
        // that a failed request fails the test.
        val tags = repo.requestTags().first().getOrThrow().data
        assertEquals(listOf("Garden", "Swimming pool", "Bus"), tags.map { it.name })
    }

    @Test
    fun theLoaderHidesOnceTheTypedSearchIsAnswered() {
        val viewModel = CommunitiesViewModel(repo)
        // The search is observed before any letter is typed, so that each change to searchQuery
        // reaches it.
        viewModel.observeSearch()
        // Typed a letter at a time, as in the search field.
        "sunny".forEach { viewModel.searchQuery.value += it }
        awaitMain { viewModel.getCommunities().data.map { it.name } == listOf("Sunny Garden Nursery") }
        // The loading counter returns to 0 only after the search for the full word has been
        // answered.
        awaitMain { viewModel.getLoading().value == 0 }
    }
}
