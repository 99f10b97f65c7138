/*
 * Checks an id against the user state read at each call: null always matches, kind 0 compares the
 * user's id, other kinds search the user's communities.
 */
package app.nav.profile

import androidx.compose.runtime.State
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

class UserMatchPredicate(
    private val id: String?,
    private val userState: State<UserEntity>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (kind) {
            0 -> id == null || id == userState.value.id
            else -> id == null || userState.value.communitiesUI.any { it.id == id }
        }
    }
}
