package com.obberex.core.extensions

/**
 * What kind of load a list or screen is running; null in a UI model means nothing is loading.
 * INITIAL is the first load (full-screen loader), LOAD_MORE the next page, REFRESH a pull to
 * refresh keeping the shown items, REFRESH_WITH_CLEAR a refresh that drops them first.
 */
enum class LoadingType {
    INITIAL,
    LOAD_MORE,
    REFRESH,
    REFRESH_WITH_CLEAR,
}

fun LoadingType?.isLoading(): Boolean = this != null

/** A refresh asks the server again from the first page, bypassing caches. */
fun LoadingType?.isRefresh(): Boolean = this == LoadingType.REFRESH || this == LoadingType.REFRESH_WITH_CLEAR

@get:JvmName("isRefreshProperty")
val LoadingType?.isRefresh: Boolean get() = isRefresh()

@JvmName("isRefreshOf")
fun isRefresh(type: LoadingType?): Boolean = type.isRefresh()

val LoadingType?.isForceRefresh: Boolean get() = isRefresh()

/** Every load but LOAD_MORE starts again from the first page. */
fun LoadingType?.isFirstPage(): Boolean = this != LoadingType.LOAD_MORE

/** The empty view may show after a first-page load, never after LOAD_MORE. */
fun LoadingType?.shouldShowEmpty(): Boolean = this != LoadingType.LOAD_MORE

/** Whether something is loading; a null type means nothing is. */
fun LoadingType?.orFalse(): Boolean = this != null

fun Boolean?.orFalse(): Boolean = this ?: false
