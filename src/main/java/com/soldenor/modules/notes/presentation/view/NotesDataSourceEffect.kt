package com.soldenor.modules.notes.presentation.view

import com.soldenor.modules.user.data.source.UserDataSource

/** Records that the notes hint was dismissed. */
suspend fun notesDataSourceEffect(dataSource: UserDataSource) {
    // Uses the same "notes" key as the hint count and spotlight.
    dataSource.dismissHint("notes")
}
