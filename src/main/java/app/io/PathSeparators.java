package app.io;

import java.io.File;

/**
 * Platform path separator as a [String].
 */
public abstract class PathSeparators {
    /**
     * Read once at class initialization: "/" on Unix-like systems, "\\" on Windows.
     */
    public static final String separator = File.separator;
}
