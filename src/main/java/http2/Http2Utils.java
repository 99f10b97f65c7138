package http2;

import java.io.IOException;

public abstract class Http2Utils {
    /**
     * Returns the length of an HTTP/2 data frame, sans padding and padding length field.
     *
     * @param length how many bytes to subtract the padding from
     * @param flags frame flags
     * @param padding number of padding bytes
     * @throws IOException if the padding exceeds the remaining length
     */
    public static int lengthWithoutPadding(int length, int flags, int padding) throws IOException {
        // 0x8 is the HTTP/2 PADDED flag; only then does the frame carry the one-byte pad length
        // field.
        if ((flags & 0x8) != 0) {
            length--; // Subtract 1 byte for the padding length field.
        }
        // For example, length 10 with PADDED leaves 9: padding 4 returns 5, and padding 10 throws.
        if (padding > length) {
            throw new IOException("PROTOCOL_ERROR padding "
                    + padding
                    + " > remaining length "
                    + length);
        }

        return length - padding;
    }
}
