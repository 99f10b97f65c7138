package com.soldenor.modules.community.presentation.view.activity

// Text change handler that ignores the new value
internal fun notesTextChanged(): (String) -> Unit = {
}
