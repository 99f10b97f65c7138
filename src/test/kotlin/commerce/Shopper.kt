package commerce

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.serialization.json.JsonPrimitive
import start.Backend

/**
 * Test helper: signs the seeded parent (user 31, child 41) in on [backend]: the server gets a token
 * on the user's record, the app's stores get the same token, the user and the selected child.
 */
suspend fun Backend.signInParent(token: String = "parent-token-31") {
    store.update("users", 31, mapOf("token" to JsonPrimitive(token)))
    userData.saveToken(token)
    userData.saveCurrentUserData(
        UserEntity(id = "31", phoneNumber = "+966500000031", firstName = "Omar", lastName = "Parent", type = UserType.PARENT, token = token)
    )
    userData.saveSelectedCurrentStudent(StudentEntity(id = "41", firstName = "Lina"))
}
