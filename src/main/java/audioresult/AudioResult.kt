package audioresult

import kotlin.time.Duration

/** A finished voice recording: the file's path and how long it plays. */
data class AudioRecording(val path: String, val duration: Duration)

/** What finishing a recording gave: the recording, or why there is none. */
sealed interface AudioResult {
    data class Success(val recording: AudioRecording) : AudioResult
    data class Failure(val message: String) : AudioResult
}
