/*
 * When called with a new name, renames the album held in the view model's data state. It leaves
 * the state unchanged while it holds EMPTY.
 */
package com.obberex.albums.presentation.view

import album.AlbumData
import com.obberex.albums.presentation.viewmodel.EditAlbumViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/** Forwards album name changes into the view model's data state. */
private class EditAlbumNameChangeRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(p0: String) {
        // The bound receiver must be an EditAlbumViewModel, or this cast throws.
        val viewModel = receiver as EditAlbumViewModel
        val state = viewModel.albumDataState
        val value = state.data
        if (value != AlbumData.EMPTY) {
            // The copy keeps every other field and replaces only the name, so the album's id is
            // unchanged.
            state.assignData(value.copy(name = p0))
        }
    }
}
