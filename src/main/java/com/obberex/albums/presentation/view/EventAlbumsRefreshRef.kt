/*
 * When called with no arguments, asks the bound EventAlbumsViewModel to load its albums again
 * using the REFRESH loading type.
 */
package com.obberex.albums.presentation.view

import com.obberex.albums.presentation.viewmodel.EventAlbumsViewModel
import com.obberex.core.extensions.LoadingType
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reloads the event albums with the refresh loading type. */
private class EventAlbumsRefreshRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        // The cast fails if the receiver is null or is not an EventAlbumsViewModel.
        val viewModel = receiver as EventAlbumsViewModel
        viewModel.load(LoadingType.REFRESH)
    }
}
