/*
 * Fetches the list of packs, a call that takes no child id or token.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._loadPacks_suspendPage() =
    repository.getPacks()
