package com.soldenor.modules.notes.presentation.viewmodel

import strings.AppStrings

/**
 * Emits the localized created message as an event on viewModel.events.
 */
internal suspend fun submitNewNoteCreated(viewModel: CreateNoteViewModel) {
    viewModel.events.emit(AppStrings.current().createdMessage)
}
