/*
 * Holds one recording's duration, file and raw bytes, with equality, hashing and text based on the
 * byte contents rather than on array identity.
 */
package app.player.ui

import java.io.File

class AudioRecordModel(
    val time: Long,
    val path: File?,
    val data: ByteArray
) {
    val fileExtension: String = "wav"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioRecordModel) return false
        if (time != other.time) return false
        if (path != other.path) return false
        // contentEquals compares bytes, so two models holding separate but equal arrays are equal.
        if (!data.contentEquals(other.data)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + data.contentHashCode()
        // fileExtension is always "wav", so including it keeps hashes consistent with equals.
        result = 31 * result + fileExtension.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioRecordModel(time=$time, path=$path, data=${data.contentToString()}, fileExtension=$fileExtension)"
    }


}
