package app.model.serial

import Qb.i_2

@i_2
data class SoldeNorNewListResponse<T>(
    val pagination: Pagination? = Pagination(),
    val data: List<T> = emptyList()) {

    // Decoding constructor: a field whose bit is clear in seen1 was absent and takes its default.
    constructor(seen1: Int, pagination: Pagination?, data: List<T>?) : this(
        if ((seen1 and 1) == 0) Pagination() else pagination,
        if ((seen1 and 2) == 0) emptyList() else data!!
    )

    /**
     * The companion supplies serializer(elementSerializer), so a serializer is built for each
     * element type.
     */
    companion object : SoldeNorNewListResponseSerializerFactory
}
