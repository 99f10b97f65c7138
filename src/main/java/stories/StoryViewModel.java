/*
 * Keeps story playback state in state flows and steps through the current story's list.
 * currentStory, indexFlow and isMutedState are the very same flow objects as storyState,
 * storyIndex and isMuted, so a write through one name shows through the other. nextStory reads the
 * current model and index, then either moves the index forward or sets isPaused.
 */
package stories;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StoryViewModel extends BaseViewModel {

    public final MutableStateFlow storyState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow currentStory = this.storyState;
    public final MutableStateFlow storyIndex = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow indexFlow = this.storyIndex;
    public final MutableStateFlow isPaused;
    public final MutableStateFlow isMuted;
    public final MutableStateFlow isMutedState;

    public StoryViewModel() {
        this.isPaused = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isMuted = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isMutedState = this.isMuted;
    }

    public final void nextStory() {
        StoryUIModel storyUIModel = (StoryUIModel) this.storyState.getValue();
        // With no story loaded, neither the index nor the pause flag changes.
        if (storyUIModel == null) {
            return;
        }
        // With 3 stories the last index is 2. From 1 the index becomes 2; from 2 playback pauses
        // instead. The index never wraps around and is not reset here.
        if (((Number) this.storyIndex.getValue()).intValue() < storyUIModel.getStories().size() - 1) {
            this.storyIndex.setValue(Integer.valueOf(((Number) this.storyIndex.getValue()).intValue() + 1));
        } else {
            this.isPaused.setValue(Boolean.TRUE);
        }
    }
}
