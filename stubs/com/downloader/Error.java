// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): why a download failed.
package com.downloader;

/**
 * Unlike the library's Error, this one keeps only two flags and a message.
 */
public class Error {
    private final boolean serverError, connectionError;
    private final String message;

    Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    @Override
    public String toString() {
        return message;
    }
}
