/*
 * Updates the password or its confirmation from a text field: index 0 writes password, and any
 * other index writes confirmPassword, both trimmed. Both error states are cleared on every edit,
 * because the validator can put a mismatch message on either field.
 */
package app.forms.ui

import X.L_2
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel

class SignInPairFieldSetter(
    val viewModel: CompleteDataViewModel,
    val firstErrorState: L_2<String?>,
    val secondErrorState: L_2<String?>,
    val index: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (index) {
            0 -> {
                firstErrorState.value = null
                secondErrorState.value = null
                viewModel.updateSocialParam(
                    password = value.trim()
                )
            }

            else -> {
                firstErrorState.value = null
                secondErrorState.value = null
                viewModel.updateSocialParam(
                    confirmPassword = value.trim()
                )
            }
        }
    }
}
