package com.obberex.core.image

/** Where a media item of a form comes from: already on the server (Api) or newly picked (Gallery). */
enum class MediaStatus {
    Api,
    Gallery,
}
