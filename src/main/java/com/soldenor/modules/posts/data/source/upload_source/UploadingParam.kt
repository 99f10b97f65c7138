/*
 * Groups an upload request's parameters with the file, its upload name, an optional thumbnail and
 * the media source type.
 */
package com.soldenor.modules.posts.data.source.upload_source

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.data.UploadVideoParam

data class UploadingParam(
    val param: UploadVideoParam,
    val file: Any,
    val uploadFileName: String,
    val thumbnail: String? = null,
    val sourceType: MediaSourceType
)
