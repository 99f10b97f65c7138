/*
 * Calls FeatureMapViewModel.loadFeatures for a role with some CommunityMapper flags switched on,
 * then reads the uiState value it leaves behind. The flags are process-wide, so tearDown switches
 * its keys back off.
 */
package community

import com.obberex.core.contract.UserType
import com.soldenor.modules.discovery.featuremap.FeatureMapViewModel
import com.soldenor.modules.discovery.featuremap.loadFeatures
import keyevent.CommunityMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The feature map lists the role's features and counts those their flags turn on. */
class FeatureMapTest {
    @After
    fun tearDown() = listOf("attendance", "notes", "chat").forEach { CommunityMapper.setFeature(it, false) }

    @Test
    fun teacherFeaturesFollowTheirFlags() = runBlocking {
        CommunityMapper.setFeature("attendance", true)
        CommunityMapper.setFeature("notes", true)
        val viewModel = FeatureMapViewModel()
        viewModel.loadFeatures(UserType.TEACHER)
        val state = viewModel.uiState.value
        // Only attendance and notes are on, so two are enabled. totalCount counts every feature of
        // the role, whether its flag is on or off.
        assertEquals(2, state.enabledCount)
        assertEquals(state.features.size, state.totalCount)
        assertEquals("attendance", state.features.first().feature.featureKey)
        assertTrue(state.features.first().enabled)
    }

    @Test
    fun aGuestHasNoFeatures() = runBlocking {
        val viewModel = FeatureMapViewModel()
        // A null role stands for a guest and yields an empty list.
        viewModel.loadFeatures(null)
        assertEquals(0, viewModel.uiState.value.totalCount)
    }
}
