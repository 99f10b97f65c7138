package com.soldenor.modules.summary.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.summary.data.model.DailySummary
import com.soldenor.modules.summary.data.model.SummaryTimelineItem
import com.soldenor.modules.summary.data.repository.SummaryRepository
import events.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import media.SummaryMedia

/**
 * A parent's daily summary of one child: the day's summary, its timeline, and one-off events
 * (a photo tapped, the full story asked for).
 */
class SummaryViewModel(
    val repository: SummaryRepository,
) : ViewModel() {

    val summaryState = MutableState<DailySummary?>(null)

    val timelineState = MutableState<List<SummaryTimelineItem>>(emptyList())

    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    /** The child whose summary is shown, and its day. */
    private var childId: String = ""
    private var date: String = today()

    /** Loads today's summary of the child (the home screen passes the child's id). */
    fun loadReport(childId: String) {
        this.childId = childId
        date = today()
        viewModelScope.launch { SummaryLoad(this@SummaryViewModel, childId, date).run() }
    }

    /** Shows another child's summary of the same day. */
    fun selectChild(childId: String) {
        this.childId = childId
        viewModelScope.launch { SummaryTimelineLoad(this@SummaryViewModel, false, childId, date).run() }
    }

    /** Loads the summary again; a refresh clears what is shown first. */
    fun refresh(isRefresh: Boolean = true) {
        viewModelScope.launch { SummaryTimelineLoad(this@SummaryViewModel, isRefresh, childId, date).run() }
    }

    fun onSummaryLoaded(summary: DailySummary?) {
        timelineState.showData(summary?.timeline.orEmpty())
    }

    fun onPhotoClick(photos: List<SummaryMedia>, position: Int) {
        viewModelScope.launch { PhotoClickEmitter(photos, this@SummaryViewModel, position).run() }
    }

    fun onReadFullStory(storyId: String) {
        viewModelScope.launch { ReadFullStoryEmitter(this@SummaryViewModel, storyId, childId).run() }
    }

    private fun today(): String =
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.toString()
}
