package keyevent

import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.community.data.model.CommunityTypeModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI

/**
 * Maps the backend's community (nursery) model to the one the screens and the session store keep,
 * and answers feature switches named by remote config keys (e.g. "ANDROID_AWS_POST_IMAGE_FEATURE").
 * Remote Config isn't available here, so every feature starts off, as with the app's defaults;
 * [setFeature] turns one on.
 */
object CommunityMapper {
    private val enabled = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun isFeatureEnabled(name: String): Boolean = enabled[name] ?: false

    fun setFeature(name: String, on: Boolean) {
        enabled[name] = on
    }

    fun toCommunityEntity(model: CommunityModel): CommunityUI = CommunityUI(
        id = model.id,
        name = model.name,
        image = model.image,
        email = model.email,
        description = model.description,
        phone = model.phone,
        address = model.address,
        type = model.type ?: CommunityTypeModel(),
        city = model.city?.name,
        district = model.district?.name,
        // Street, district and city, as far as they are known: "12 Olaya Street, Olaya, Riyadh".
        addressToDisplay = listOfNotNull(model.address, model.district?.name, model.city?.name)
            .filter { it.isNotBlank() }.joinToString(", "),
        discount = model.discount,
        active = model.active == 1,
        rating = model.rating.orEmpty(),
        reviewsCount = model.reviewsCount ?: 0,
        tags = model.tags,
    )
}
