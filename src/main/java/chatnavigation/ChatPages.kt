package chatnavigation

import kotlinx.serialization.Serializable

/** The pages inside one chat (chatMainContent's own NavHost): the messages, and the picked images
 * waiting to be sent with a text. */
@Serializable
data object ChatMessagesPage

@Serializable
data object ImageMessagePage
