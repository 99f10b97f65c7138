/*
 * Screen carrying a nullable storyUIModel string that must appear in the input. The mask
 * constructor throws on a clear bit 0x1 and otherwise passes the value, null included, to the
 * primary constructor.
 */
package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AddStoriesSerializer::class)
data class AddStories(val storyUIModel: String?): Screen() {
    // Used by the serializer: seen has one bit per decoded element.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, storyUIModel: String?) : this(
        kotlin.run {
            if ((seen and 0x1) != 0x1) {
                throwMissingFieldException(seen, 0x1, AddStoriesSerializer.descriptor)
            }
            storyUIModel
        }
    )
}
