/*
 * Reads a JSON object from a reader and wraps its nextRequestWaitMillis value in a small value
 * type. parse skips every key before the wanted one, returns on the first match, and closes the
 * JSON reader on every path through finally.
 */
package app.telemetry2;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            // Returns at the first matching key, so any keys after it are never read.
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("nextRequestWaitMillis")) {
                    // The value may be sent either as a JSON string or as a number.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // Example: "5000" and 5000 both give 5000; a string that is not a whole
                        // number throws NumberFormatException.
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                // skipValue passes over nested objects and arrays whole, so only top-level keys
                // are matched.
                jsonReader.skipValue();
            }
            // Also reached for an empty object {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof LogResponse) && this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis;
    }

    @Override
    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the long high half against low half and XORs with 1000003, e.g. 0 gives 1000003.
        return 1000003 ^ ((int) (millis ^ (millis >>> 32)));
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
