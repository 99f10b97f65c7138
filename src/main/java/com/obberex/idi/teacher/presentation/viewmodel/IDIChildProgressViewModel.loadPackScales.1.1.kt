/*
 * Fetches a child's pack scales, with the token after childId, unlike the other calls.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._loadPackScales_suspendPage(childId: String) =
    repository.getPackScales(childId, token)
