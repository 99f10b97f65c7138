/*
 * Maps every cartFlow emission with CartMapper and hands it to observeCartCollector; collectLatest
 * cancels unfinished handling when a newer cart arrives, and failures go to
 * observeCartErrorHandler.
 */
package com.soldenor.modules.cart.presentation

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.di.executors.CartMapper

internal suspend fun CartViewModel.observeCartAction() {
    cartRepository.cartFlow.map {
        CartMapper.toCartUIModel(it)
    }.catch {
        observeCartErrorHandler(it, this)
    }.collectLatest {
        observeCartCollector(it)
    }
}
