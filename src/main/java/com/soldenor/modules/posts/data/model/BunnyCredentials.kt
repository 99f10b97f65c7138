/*
 * Groups the URL, format, access key and library and collection IDs used for video access.
 */
package com.soldenor.modules.posts.data.model

data class BunnyCredentials(
    val videoBaseUrl: String,
    val videoFormat: String,
    val accessKey: String,
    val libraryID: String,
    val collectionID: String,
) {
    companion object
}
