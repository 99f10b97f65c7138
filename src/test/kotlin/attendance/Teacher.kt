package attendance

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.serialization.json.JsonPrimitive
import start.Backend

/**
 * Test helper: signs the seeded teacher (user 21 of nursery 1, classes 11 and 12) in on [backend]:
 * token on the server and in the app's stores, the user, and nursery 1 as the current nursery.
 */
suspend fun Backend.signInTeacher(token: String = "teacher-token-21") {
    store.update("users", 21, mapOf("token" to JsonPrimitive(token)))
    userData.saveToken(token)
    userData.saveCurrentUserData(
        UserEntity(id = "21", phoneNumber = "+966500000021", firstName = "Mona", lastName = "Teacher", type = UserType.TEACHER, token = token)
    )
    userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1")))
}
