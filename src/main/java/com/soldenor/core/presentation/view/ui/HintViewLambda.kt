package com.soldenor.core.presentation.view.ui

import com.soldenor.modules.base.presentation.viewmodel.AppTutorialHintViewModel
import kotlinx.coroutines.CoroutineScope

/** Effect run when the hint view enters composition. */
internal fun hintViewLaunchedEffect(viewModel: AppTutorialHintViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.onHintShown()
}
