/*
 * Works as a String callback that writes the received text into one profile field: kind 0 sets
 * name, 1 sets email, any other value sets bio.
 */
package app.nav.profile

import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2

class ProfileFieldSetter(
    private val viewModel: ProfileViewModel2,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> viewModel.updateState(name = it)
            1 -> viewModel.updateState(email = it)
            else -> viewModel.updateState(bio = it)
        }
    }
}
