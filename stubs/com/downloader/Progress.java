// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): the bytes received and the whole length (-1 when the server gives none).
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
