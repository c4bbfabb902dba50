/*
 * Finds the running process's name by reading this process's command-line file and keeping the
 * first zero-terminated argument.
 */
package app.process;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ProcessNameReader {
    private ProcessNameReader() {
    }

    /** The name of this process from /proc/self/cmdline, or null when it cannot be read. */
    public static String currentProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            // A single read of at most 256 bytes, so a longer name comes back cut at that length.
            // On an empty file read returns -1, the loop never runs, and the result is null.
            int length = in.read(buffer);
            int end = 0;
            // Arguments in cmdline are separated by zero bytes, so the scan stops after the first
            // one, the process name.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
