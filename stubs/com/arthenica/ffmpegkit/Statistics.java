// Stand-in for FFmpegKit (not served here): one progress report parsed from ffmpeg's status line.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final int videoFrameNumber;
    private final double time;

    public Statistics(long sessionId, int videoFrameNumber, double time) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Output time processed so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
