package mapper

import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import model.UserItem

/** A child as a row of the users picker (UsersViewModel). */
fun StudentEntity.toUserUi(): UserItem = UserItem(id = id, name = name.trim(), image = profileImage)

/** A parent or teacher as a row of the users picker (UsersViewModel). */
fun UserEntity.toUserUi(): UserItem =
    UserItem(id = id, name = listOfNotNull(firstName, lastName).joinToString(" ").trim(), image = profileImage)
