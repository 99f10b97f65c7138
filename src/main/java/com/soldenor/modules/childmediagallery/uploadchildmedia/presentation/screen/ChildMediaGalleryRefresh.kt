/*
 * Asks the view model to reload one child's media with the REFRESH_WITH_CLEAR loading type.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.childmediagallery.presentation.viewmodel.ChildMediaGalleryViewModel

internal fun refreshChildMedia(
    viewModel: ChildMediaGalleryViewModel,
    childId: String,
) {
    viewModel.loadMedia(childId, LoadingType.REFRESH_WITH_CLEAR)
}
