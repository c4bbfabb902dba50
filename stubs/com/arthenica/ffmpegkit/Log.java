// Stand-in for FFmpegKit (not served here): one line that ffmpeg wrote to its log.
package com.arthenica.ffmpegkit;

public class Log {
    private final String message;

    public Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
