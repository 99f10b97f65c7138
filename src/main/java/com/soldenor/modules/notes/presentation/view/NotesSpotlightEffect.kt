/*
 * Prepares and launches the notes screen's spotlight tour when the hint flag is set. It may first
 * reset the registry's "notes" entry, then gives the controller three ordered steps built from the
 * screen labels, and starts it after 800 ms unless it reports active.
 */
package com.soldenor.modules.notes.presentation.view

import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.delay
import labels.ChildMemoriesLabels
import spotlight.SpotlightStep
import util.CollectionHelpers
import util.SpotlightRegistry

/**
 * Registers the spotlight steps of the notes screen and, unless the spotlight
 * reports itself active, starts it after a short delay.
 */
suspend fun notesSpotlightEffect(
    showHint: Boolean,
    dataSource: UserDataSource,
    spotlight: SpotlightController,
    screenState: ChildMemoriesLabels
) {
    // When showHint is false nothing runs, not even setting the steps.
    if (showHint) {
        if (dataSource.shouldResetSpotlight("notes")) {
            SpotlightRegistry.reset("notes")
        }
        // Steps go in order selector, editor, send button, and are set before the active check, so
        // an active spotlight still receives this list.
        spotlight.setSteps(
            CollectionHelpers.listOf(
                SpotlightStep(
                    "student_selector",
                    screenState.notesStudentSelectorTitle,
                    screenState.notesStudentSelectorDescription
                ),
                SpotlightStep(
                    "note_editor",
                    screenState.notesNoteEditorTitle,
                    screenState.notesNoteEditorDescription
                ),
                SpotlightStep(
                    "send_button",
                    screenState.notesSendButtonTitle,
                    screenState.notesSendButtonDescription
                )
            )
        )
        // Returning here skips the delay, so start is only called after isActive returned false.
        if (spotlight.isActive()) {
            return
        }
        // Because delay is cancellable, cancelling the coroutine during these 800 ms means start
        // is never reached.
        delay(800L)
        spotlight.start()
    }
}
