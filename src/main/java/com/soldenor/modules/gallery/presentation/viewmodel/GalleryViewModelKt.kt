/*
 * Turns gallery responses into date sections and merges each fetched page into a section list
 * state. groupByDate puts each gallery in a DateCategory by how many days old its newest date is,
 * and getSectionTitle gives each category its localized title. collectSections runs a fetch block
 * on Dispatchers.IO, then replaces the list for a first page or appends later pages, joining a
 * page's first section onto the last loaded one when their categories match. Failures of the block
 * are logged and published as an error on the same state.
 */
package com.soldenor.modules.gallery.presentation.viewmodel

import app.gallery.model.SectionUIModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.DateCategory
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.logAndMapException
import com.soldenor.modules.gallery.data.model.GalleryResponse
import dates.parseLocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import logging.AppLogger
import mapper.toGalleryUIModel as toUIModel
import theme.LocalizedStrings

fun List<GalleryResponse>.groupByDate(): ArrayList<SectionUIModel> {
    // The key comes from the first last_item entry's date when present, otherwise the gallery's
    // own created_at; groupBy keeps groups in the order their first gallery appears.
    return groupBy { gallery ->
        val date = gallery.last_item?.firstOrNull()?.created_at ?: gallery.created_at
        if (date != null) {
            val timeZone = TimeZone.currentSystemDefault()
            val createdAt = date.parseLocalDateTime(TimeZone.currentSystemDefault())
            val now = Clock.System.now().toLocalDateTime(timeZone)
            // daysUntil counts whole calendar days from the creation date to today, so an item
            // made 10 days ago lands in LAST_WEEK, one made 45 days ago in A_MONTH_AGO, and a
            // future date gives a negative count and falls to OLDER.
            when (createdAt.date.daysUntil(now.date)) {
                0 -> DateCategory.TODAY
                1 -> DateCategory.YESTERDAY
                in 2 until 7 -> DateCategory.THIS_WEEK
                in 7 until 14 -> DateCategory.LAST_WEEK
                in 14 until 21 -> DateCategory.TWO_WEEKS_AGO
                in 21 until 30 -> DateCategory.THREE_WEEKS_AGO
                in 30 until 60 -> DateCategory.A_MONTH_AGO
                in 60 until 90 -> DateCategory.TWO_MONTHS_AGO
                else -> DateCategory.OLDER
            }
        } else {
            // Undated galleries form their own group, which becomes a section with id OLDER and an
            // empty title.
            null
        }
    }
        .map { (category, items) ->
            SectionUIModel(
                id = category ?: DateCategory.OLDER,
                title = category?.getSectionTitle().orEmpty(),
                items = items.map { it.toUIModel() },
            )
        }.toMutableList() as ArrayList<SectionUIModel>
}

/**
 * The when has no else branch, so every DateCategory value needs a title here.
 */
fun DateCategory.getSectionTitle(): String {
    return when (this) {
        DateCategory.TODAY -> LocalizedStrings.strings.today
        DateCategory.YESTERDAY -> LocalizedStrings.strings.yesterday
        DateCategory.THIS_WEEK -> LocalizedStrings.strings.thisWeek
        DateCategory.LAST_WEEK -> LocalizedStrings.strings.lastWeek
        DateCategory.TWO_WEEKS_AGO -> LocalizedStrings.strings.twoWeeksAgo
        DateCategory.THREE_WEEKS_AGO -> LocalizedStrings.strings.threeWeeksAgo
        DateCategory.A_MONTH_AGO -> LocalizedStrings.strings.aMonthAgo
        DateCategory.TWO_MONTHS_AGO -> LocalizedStrings.strings.twoMonthsAgo
        DateCategory.OLDER -> LocalizedStrings.strings.older
    }
}

suspend fun MutableListState<SectionUIModel>.collectSections(
    isFirstPage: Boolean,
    isForced: Boolean = false,
    block: suspend () -> List<GalleryResponse>,
) {
    // A load already in progress makes any new call return at once, so overlapping page requests
    // are dropped rather than queued.
    if (isLoading) {
        return
    }
    // The second flag is true only for a forced load while data is already shown.
    setLoading(isFirstPage, isForced && data.isNotEmpty())
    withContext(Dispatchers.IO) {
        try {
            val response = block()
            val newData = response.groupByDate()
            // An empty first page clears the list, then reports NOT_FOUND; an empty later page
            // reaches the append below with no new sections.
            if (isFirstPage && response.isEmpty()) {
                showData(emptyList(), isFirstPage)
                showError(CustomException(null, CustomException.Kind.NOT_FOUND), false)
                return@withContext
            }

            if (isFirstPage) {
                showData(newData, isFirstPage)
                return@withContext
            }

            val before = data.lastOrNull()?.id
            val after = (newData.firstOrNull()?.id)
            AppLogger.log(AppLogger.logger, "AppDebug: collectSections $before $after")
            // A null last id counts as OLDER; e.g. sections ending in LAST_WEEK and a page
            // starting with LAST_WEEK are merged, while a page starting with TWO_WEEKS_AGO is
            // appended.
            if ((before ?: DateCategory.OLDER) == after) {
                // The first new section continues the last loaded one, so their items are merged.
                val mutableData = data as MutableList<SectionUIModel>
                val lastSection = mutableData[this@collectSections.data.size - 1]
                // The merged section lists the loaded items ahead of the new page's ones.
                val mergedSection = SectionUIModel(
                    id = lastSection.id,
                    title = lastSection.title,
                    items = lastSection.items + (newData.firstOrNull()?.items ?: emptyList()),
                )
                mutableData[this@collectSections.data.size - 1] = mergedSection
                try {
                    // Drops the section just merged so its items are not added a second time.
                    newData.removeAt(0)
                } catch (e: Exception) {
                    AppLogger.log(AppLogger.logger, "AppDebug: $e")
                }
                mutableData.addAll(newData)
                // Sorting by id puts the sections in the declaration order of DateCategory.
                showData(mutableData.sortedBy { it.id }, true)
                return@withContext
            }

            // With no shared category, the new sections are sorted and placed after the loaded
            // ones, and the result replaces the whole list.
            showData(
                (data + newData.sortedBy { it.id }).toMutableList(),
                refresh = true,
            )
        } catch (e: Exception) {
            // The mapped exception is only logged; the raw exception is what gets published below.
            AppLogger.log(AppLogger.logger, "OnError ${logAndMapException(e)}")
            AppLogger.log(AppLogger.logger, "OnError $e")
            withContext(Dispatchers.IO) {
                showError(e, true)
            }
        }
    }
}
