/*
 * Turns one field edit into a view model update. Each instance is built with an index that picks a
 * field. When invoked, it clears the given error state and passes the new value to
 * updateSocialParam: trimmed text for most fields, or a Gender's type for the last case.
 */
package app.forms.ui

import X.L_2
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel

// index selects which form field this setter updates
class SignInFieldSetter(
    val viewModel: CompleteDataViewModel,
    val errorState: L_2<String?>,
    val index: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Indexes 0 to 4 map to first name, last name, phone number, email and mobile number. Any
        // other index, including a negative one, is handled as gender.
        when (index) {
            0 -> {
                errorState.value = null
                viewModel.updateSocialParam(
                    firstName = (value as String).trim()
                )
            }

            1 -> {
                errorState.value = null
                viewModel.updateSocialParam(
                    lastName = (value as String).trim()
                )
            }

            2 -> {
                errorState.value = null
                viewModel.updateSocialParam(
                    phoneNumber = (value as String).trim()
                )
            }

            3 -> {
                errorState.value = null
                viewModel.updateSocialParam(
                    email = (value as String).trim()
                )
            }

            4 -> {
                errorState.value = null
                viewModel.updateSocialParam(
                    mobileNumber = (value as String).trim()
                )
            }

            else -> {
                // Here the value must be a Gender. The cast happens before the error state is
                // cleared, so a failing cast leaves the old error in place.
                viewModel.updateSocialParam(
                    gender = (value as Gender).type
                )
                errorState.value = null
            }
        }

    }
}
