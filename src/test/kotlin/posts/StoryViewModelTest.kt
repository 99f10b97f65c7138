/*
 * Calls StoryViewModel.nextStory on its own, first with no story model and then with a three-story
 * model written straight into storyState, and reads storyIndex and isPaused after each call.
 */
package posts

import android.app.Application
import com.soldenor.modules.stories.data.Story
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stories.StoryViewModel

/** The story viewer's auto-advance rule: next story until the last one, then playback pauses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryViewModelTest {
    @Test
    fun nextStoryAdvancesToTheLastStoryThenPauses() {
        val vm = StoryViewModel()
        // With no stories set, the index stays at 0.
        vm.nextStory()
        assertEquals(0, vm.storyIndex.value)

        val three = StoryUIModel(id = "31", stories = List(3) { Story("s$it", "https://cdn/s$it.jpg") })
        vm.storyState.value = three
        vm.nextStory()
        vm.nextStory()
        assertEquals(2, vm.storyIndex.value)
        assertEquals(false, vm.isPaused.value)
        // Two calls have moved 0 to 2, the last of three, so this third call keeps the index at 2
        // and sets isPaused.
        vm.nextStory()
        assertEquals(2, vm.storyIndex.value)
        assertEquals(true, vm.isPaused.value)
    }
}
