package mapper

import com.soldenor.modules.stories.data.StoryModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

/** Maps a creator's stories from the API to the stories row of the homes. */
object StoryUiMapper {
    /** isOwner marks the signed-in user's own stories ([userId] is the signed-in user's id). */
    fun toStoryUIModel(model: StoryModel, userId: String): StoryUIModel = StoryUIModel(
        id = model.user.id,
        name = listOf(model.user.firstName, model.user.lastName).filter { it.isNotEmpty() }.joinToString(" "),
        image = model.user.imagePath,
        isOwner = userId.isNotEmpty() && model.user.id == userId,
        stories = model.stories,
    )
}
