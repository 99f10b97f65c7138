/*
 * Fetches a pack's details by casting repository to IDIPackRepositoryImpl and passing null as the
 * second argument.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.idi.teacher.data.repository.IDIPackRepositoryImpl

suspend fun IDIPackExplorerViewModel.fetchPackDetailsRemote(packId: String) =
    (repository as IDIPackRepositoryImpl).fetchPackDetails(packId, null)
