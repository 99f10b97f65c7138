package stories;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel;

import kotlinx.coroutines.flow.i_2;

import flow.StateFlowFactory;

/**
 * Starts with no story, index 0, not paused and not muted.
 */
public final class StoryViewModel extends BaseViewModel {

    public final i_2 storyState = StateFlowFactory.create(null);
    /**
     * Aliases the same flow object, not a copy, so writes through either name are seen by both.
     */
    public final i_2 currentStory = this.storyState;
    public final i_2 storyIndex = StateFlowFactory.create(0);
    public final i_2 indexFlow = this.storyIndex;
    public final i_2 isPaused;
    public final i_2 isMuted;
    public final i_2 isMutedState;

    public StoryViewModel() {
        Boolean bool = Boolean.FALSE;
        this.isPaused = StateFlowFactory.create(bool);
        this.isMuted = StateFlowFactory.create(bool);
        this.isMutedState = this.isMuted;
    }

    /**
     * Does nothing while no story is loaded. Otherwise it advances the index until the last story
     * and then pauses, leaving the index in place. With 3 stories, index 1 becomes 2, and at index
     * 2 playback pauses. An empty list gives size - 1 = -1, so it pauses at once.
     */
    public final void nextStory() {
        StoryUIModel storyUIModel = (StoryUIModel) this.storyState.getValue();
        if (storyUIModel == null) {
            return;
        }
        i_2 flowCollector = this.storyIndex;
        if (((Number) flowCollector.getValue()).intValue() < storyUIModel.getStories().size() - 1) {
            flowCollector.i(null, Integer.valueOf(((Number) flowCollector.getValue()).intValue() + 1));
        } else {
            this.isPaused.i(null, Boolean.TRUE);
        }
    }
}
