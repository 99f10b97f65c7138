/*
 * When called, sets the view model's target type flow to the given type. For NURSERY it also
 * empties the list state.
 */
package com.obberex.albums.presentation.view

import com.obberex.albums.domain.entity.AlbumTargetType
import com.obberex.albums.presentation.viewmodel.EditAlbumViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/** Forwards album type changes into the view model. */
private class EditAlbumTypeChangeRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<AlbumTargetType, Unit> {

    override fun invoke(p0: AlbumTargetType) {
        // The bound receiver must be an EditAlbumViewModel, or this cast throws.
        val viewModel = receiver as EditAlbumViewModel
        viewModel.targetTypeFlow.value = p0
        // Compared by reference. For any other type the list keeps its current items.
        if (p0 === AlbumTargetType.NURSERY) {
            viewModel.listState.value = emptyList()
        }
    }
}
