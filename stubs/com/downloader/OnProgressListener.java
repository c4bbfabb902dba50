// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): told of the bytes received so far.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
