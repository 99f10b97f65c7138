package com.soldenor.modules.notes.presentation.viewmodel

import strings.AppStrings

/**
 * Emits the localized updated message as an event on viewModel.events.
 */
internal suspend fun submitNewNoteUpdated(viewModel: CreateNoteViewModel) {
    viewModel.events.emit(AppStrings.current().updatedMessage)
}
