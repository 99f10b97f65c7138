/*
 * Turns class and user DTOs into selector rows. User rows start unselected and editable, and a
 * class row starts with no users and not loaded.
 */
package mapper

import com.obberex.classesusers.data.source.remote.ClassDto
import com.obberex.classesusers.data.source.remote.UserDto
import model.ClassItem
import model.UserItem

fun ClassDto.toClassItem(): ClassItem = ClassItem(id = classId, title = displayName)

fun UserDto.toUserItem(): UserItem = UserItem(id = userId, name = fullName, image = image)

fun toUserItems(users: List<UserDto>): List<UserItem> = users.map { it.toUserItem() }

/** Users of the likers lists. */
object UserMapper {
    fun toUser(dto: UserDto): UserItem = dto.toUserItem()
}
