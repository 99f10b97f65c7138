/*
 * Describes a titled list of images to show, with four shown and the shared default action label
 * unless overridden.
 */
package com.soldenor.modules.base.presentation.view

import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import strings.appStrings

data class UsersImagesParam(
    val title : String,
    val message : String? = null,
    val actionLabel : String = appStrings.defaultActionLabel,
    val list : List<ImageUIModel >,
    val numberOfImagesToShow : Int = 4,
)
