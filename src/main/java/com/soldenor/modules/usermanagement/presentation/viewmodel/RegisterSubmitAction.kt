package com.soldenor.modules.usermanagement.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import kotlinx.coroutines.launch

/**
 * Submits the complete-data form: registers with the social account when a social type is set,
 * otherwise registers normally. Nothing is sent while the parameters are still empty.
 */
class RegisterSubmitAction(private val viewModel: CompleteDataViewModel) : () -> Unit {
    /**
     * A non-null social_type selects social registration; otherwise the plain registration path
     * runs.
     */
    override fun invoke() {
        viewModel.apply {
            socialParamState.data.social_type?.let {
                socialParamState.data.apply {
                    // An unchanged default-constructed param means nothing was entered, so no
                    // request is launched.
                    if (SignInSocialParam() != this)
                        viewModelScope.launch { launchRegisterWithSocial(viewModel, this@apply) }
                }
            } ?: socialParamState.data.apply {
                if (SignInSocialParam() != this)
                    viewModelScope.launch { launchRegister(viewModel, this@apply) }
            }
        }
    }
}
