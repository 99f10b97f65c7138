package events

/** One-off events a screen's view model sends to the screen. */
sealed interface Event

/** A summary photo was tapped: the day's media as a JSON list of MediaAttachment, and the tapped index. */
data class PhotoClickEvent(val mediaJson: String, val position: Int) : Event

/** The full story of a summary was asked for. */
data class ReadFullStoryEvent(val storyId: String, val childId: String) : Event
