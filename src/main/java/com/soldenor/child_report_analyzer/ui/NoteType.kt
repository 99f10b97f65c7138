package com.soldenor.child_report_analyzer.ui

import kotlinx.serialization.Serializable

/** Kind of a note in the report analysis; picks the note's icon and colour. */
@Serializable
enum class NoteType { INFO, SUCCESS, STAR }
