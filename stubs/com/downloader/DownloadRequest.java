// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): one download: the transfer runs on the pool, the listeners hear of it on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike PRDownloader, this stub has no pause, no resume and no cancel listener: a cancelled
 * download stops after its current chunk, deletes its file and calls no listener.
 */
public class DownloadRequest {
    private static final Set<DownloadRequest> running = ConcurrentHashMap.newKeySet();
    private static int nextId = 1;

    private final String url, dirPath, fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;
    private volatile boolean cancelled;
    private int id;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    static void cancelAll() {
        for (DownloadRequest request : running) request.cancelled = true;
        running.clear();
    }

    static void cancel(int downloadId) {
        for (DownloadRequest request : running) if (request.id == downloadId) request.cancelled = true;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        // Ids here count up from 1, one per start, while the library derives a download's id from
        // its url, folder and file name.
        id = nextId++;
        running.add(this);
        PRDownloader.executor.execute(() -> run(listener));
        return id;
    }

    private void run(OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        try {
            if (startListener != null) main.post(startListener::onStartOrResume);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(PRDownloader.config.connectTimeout);
            connection.setReadTimeout(PRDownloader.config.readTimeout);
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(listener, new Error(true, false, "HTTP " + code));
                return;
            }
            long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) break;
                    out.write(buffer, 0, n);
                    current += n;
                    Progress progress = new Progress(current, total);
                    if (progressListener != null) main.post(() -> progressListener.onProgress(progress));
                }
            }
            running.remove(this);
            if (cancelled) {
                file.delete();
                return;
            }
            main.post(listener::onDownloadComplete);
        } catch (Exception e) {
            fail(listener, new Error(false, true, e.toString()));
        }
    }

    private void fail(OnDownloadListener listener, Error error) {
        running.remove(this);
        new File(dirPath, fileName).delete();
        if (!cancelled) main.post(() -> listener.onError(error));
    }
}
