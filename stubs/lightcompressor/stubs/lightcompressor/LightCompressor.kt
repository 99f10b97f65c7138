/*
 * Stand-in for the LightCompressor video compression library (com.github.AbedElazizShe:
 * LightCompressor), which Maven doesn't serve. It can't re-encode video; it reports that no
 * compression happened, so the app uploads the original file as it does when compression
 * doesn't pay off.
 */
package stubs.lightcompressor

object LightCompressor {
    /** Compresses [sourcePath] into [targetPath]; answers false (nothing written). */
    suspend fun compress(sourcePath: String, targetPath: String, maxBitrate: Int): Boolean = false
}
