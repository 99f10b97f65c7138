/*
 * Stores serialized events as UTF-8 text files in per-session directories and trims each directory
 * to a limit taken from settings. writeEvent turns the event into JSON and builds the file name
 * from a shared atomic counter. It writes the file, then lists the session directory with a
 * filter, sorts the list and deletes from the front until the count fits. getAllEventFiles and
 * getSessionIdsDescending read back from the directories of the same store, and readFile and
 * writeFile are the UTF-8 helpers for file content.
 */
package app.reports.analysis;

import C4.K0_2;

import E.q_2;

import F4.a_2;
import F4.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.firebase.g_2;

public final class EventFileStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_FILES = 15;
    public static final D4.a_2 jsonSerializer = new D4.a_2();
    public static final q_2 fileNameComparator = new q_2(1);
    public static final a_2 fileNameFilter = new a_2(0);
    public final d_2 fileStore;
    public final com.google.firebase.crashlytics.internal.settings.a_2 settings;
    public final g_2 sessionInfo;
    /**
     * Shared by every writeEvent call on this instance, so each call gets its own number; a new
     * instance starts again at 0.
     */
    public final AtomicInteger sequence = new AtomicInteger(0);

    public EventFileStore(d_2 fileStore, com.google.firebase.crashlytics.internal.settings.a_2 settings, g_2 sessionInfo) {
        this.fileStore = fileStore;
        this.settings = settings;
        this.sessionInfo = sessionInfo;
    }

    /**
     * Deletes in list order; the result of delete is not checked, so a file that cannot be removed
     * stays and the loop goes on.
     */
    public static void deleteFiles(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8 once read returns 0
     * or -1. On any failure the stream is closed, a close error is attached as suppressed, and the
     * first error is rethrown.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        FileInputStream input = new FileInputStream(file);
        while (true) {
            try {
                int read = input.read(buffer);
                if (read > 0) {
                    output.write(buffer, 0, read);
                } else {
                    String content = new String(output.toByteArray(), UTF_8);
                    input.close();
                    return content;
                }
            } catch (Throwable t) {
                try {
                    input.close();
                } catch (Throwable suppressed) {
                    t.addSuppressed(suppressed);
                }
                throw t;
            }
        }
    }

    /**
     * Replaces the file content with the UTF-8 encoding of content. On failure the writer is still
     * closed and the first error is rethrown, with any close error attached as suppressed.
     */
    public static void writeFile(File file, String content) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            writer.write(content);
            writer.close();
        } catch (Throwable t) {
            try {
                writer.close();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
    }

    /**
     * Files from store.o and store.p are merged and sorted together, and only then are store.n's
     * files, sorted on their own, appended, so those always come last whatever the comparator
     * says.
     */
    public final ArrayList getAllEventFiles() {
        ArrayList files = new ArrayList();
        d_2 store = this.fileStore;
        files.addAll(d_2.n(((File) store.o).listFiles()));
        files.addAll(d_2.n(((File) store.p).listFiles()));
        q_2 comparator = fileNameComparator;
        Collections.sort(files, comparator);
        List list = d_2.n(((File) store.n).listFiles());
        Collections.sort(list, comparator);
        files.addAll(list);
        return files;
    }

    public final NavigableSet getSessionIdsDescending() {
        // The TreeSet drops duplicate names and orders them as strings, and the descending view
        // reverses that, e.g. "a", "c", "b" come back as c, b, a.
        return new TreeSet(d_2.n(((File) this.fileStore.m).list())).descendingSet();
    }

    public final void writeEvent(K0_2 event, String sessionId, boolean prioritized) {
        Object[] formatArgs;
        d_2 store = this.fileStore;
        H4.c_2 settingsData = this.settings.b().a;
        jsonSerializer.getClass();
        // The JSON is built before the counter is read, so an exception thrown here leaves the
        // sequence number unused.
        String json = D4.a_2.a.e(event);
        int andIncrement = this.sequence.getAndIncrement();
        Locale locale = Locale.US;
        String suffix = "";
        formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(andIncrement);
        // Ten-digit zero padding in Locale.US keeps names aligned as strings: sequence 42 gives
        // "event0000000042", or "event0000000042_" when prioritized.
        String format = String.format(locale, "%010d", formatArgs);
        if (prioritized) {
            suffix = "_";
        }
        StringBuilder sb = new StringBuilder("event");
        sb.append(format);
        sb.append(suffix);
        String fileName = sb.toString();
        // An IOException from the write is dropped, and the method still goes on to trim the
        // directory.
        try {
            writeFile(store.h(sessionId, fileName), json);
        } catch (IOException ignored) {
        }
        a_2 fileFilter = new a_2(1);
        store.getClass();
        File file = new File((File) store.m, sessionId);
        // The directory is created if absent before it is listed, so the trim step runs even on a
        // session's first event.
        file.mkdirs();
        List list = d_2.n(file.listFiles(fileFilter));
        Collections.sort(list, new q_2(2));
        int size = list.size();
        // Delete files in sorted order until the count fits the limit from the settings.
        for (File file2 : (List<File>) list) {
            // Checked before each deletion: with 12 files and k of 8, the first four in sorted
            // order are removed and the method returns on the fifth pass; if k is at least the
            // count, nothing is deleted.
            if (size <= settingsData.k) {
                return;
            }
            d_2.m(file2);
            size--;
        }
    }
}
