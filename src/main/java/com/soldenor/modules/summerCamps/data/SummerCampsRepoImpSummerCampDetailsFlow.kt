/*
 * Emits the details part of the data source's summer camp response for the given id into the
 * collector.
 */
package com.soldenor.modules.summerCamps.data

import com.soldenor.modules.summerCamps.domain.SummerCampDetails
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SummerCampDetails>.emitSummerCampDetails(
    dataSource: SummerCampsDS,
    summerCampId: String
) {
    emit(dataSource.getSummerCampDetails(summerCampId).details)
}
