/*
 * Pairs a user with a date string, compared by value as a data class.
 */
package app.model.serialization

import com.soldenor.modules.usermanagement.data.model.UserMini

data class PostInteractionUI(
    val date:String,
    val user: UserMini
)
