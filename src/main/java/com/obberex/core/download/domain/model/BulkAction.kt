package com.obberex.core.download.domain.model

/** An action run on several selected media at once. */
enum class BulkAction {
    DOWNLOAD,
    DELETE,
}
