/*
 * Emits the localized success string once on the view model's events stream.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import localization.appStrings

internal suspend fun submitNewNoteCreated(viewModel: CreateNoteViewModel) {
    viewModel.events.emit(appStrings().success)
}
