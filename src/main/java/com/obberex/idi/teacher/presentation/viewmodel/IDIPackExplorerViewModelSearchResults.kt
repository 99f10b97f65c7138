/*
 * Runs a case-insensitive title search over a pack's groups, matching lessons placed directly in
 * each group and lessons nested under each exercise, into flat results labelled with their group
 * and exercise titles.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import model.PackDetail
import model.PackSearchResult

/**
 * q must already be lowercase: only titles are lowered here, so a q with uppercase letters never
 * matches, and an empty q matches every lesson.
 */
internal fun searchPacks(content: PackDetail, q: String): List<PackSearchResult> =
    content.items.flatMap { group ->
        val lessonHits = group.lessons
            .filter { it.title.lowercase().contains(q) }
            .map { lesson ->
                PackSearchResult(
                    id = lesson.id,
                    title = lesson.title,
                    groupTitle = group.title,
                    exerciseTitle = null,
                    tags = lesson.tags,
                )
            }

        val exerciseHits = group.exercises.flatMap { exercise ->
            exercise.lessons
                .filter { it.title.lowercase().contains(q) }
                .map { lesson ->
                    PackSearchResult(
                        id = lesson.id,
                        title = lesson.title,
                        groupTitle = group.title,
                        exerciseTitle = exercise.title,
                        tags = lesson.tags,
                    )
                }
        }
        // exercise matches are listed before direct lesson matches
        exerciseHits + lessonHits
    }
