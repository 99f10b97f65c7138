/*
 * Emits the localized updated-successfully string once on the view model's events stream.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import localization.appStrings

internal suspend fun submitNewNoteUpdated(viewModel: CreateNoteViewModel) {
    viewModel.events.emit(appStrings().updatedSuccessfully)
}
