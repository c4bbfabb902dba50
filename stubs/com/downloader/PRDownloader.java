// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads over HTTP on a background thread into the given folder and file, and reports start, progress, completion and errors on the main thread.
package com.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PRDownloader {
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }

    public static void cancelAll() {
        DownloadRequest.cancelAll();
    }
}
