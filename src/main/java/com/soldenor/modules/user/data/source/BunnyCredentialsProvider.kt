/*
 * Supplies fixed BunnyCredentials as a no-argument function: every invoke builds a new instance
 * from constant video URL parts, access key and library and collection IDs.
 */
package com.soldenor.modules.user.data.source

import com.soldenor.modules.posts.data.model.BunnyCredentials

internal object BunnyCredentialsProvider : () -> BunnyCredentials {

  override fun invoke(): BunnyCredentials =
    BunnyCredentials(
      videoBaseUrl = "https://video-cdn.example/",
      videoFormat = "/play_720p.mp4",
      accessKey = "YOUR_BUNNY_ACCESS_KEY",
      libraryID = "YOUR_BUNNY_LIBRARY_ID",
      collectionID = "23e6fdc6-2b13-4f7e-b74b-762257c79693"
    )
}
