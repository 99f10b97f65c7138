package errorinfo

/** A JSON decoding failure split into the parser's message and (part of) the JSON it read. */
data class JsonDiagnostics(val error: String, val input: String?)
