// Stand-in for FFmpegKit (not served here): one progress report parsed from ffmpeg's status line.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final int videoFrameNumber;
    private final double time;

    public Statistics(int videoFrameNumber, double time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Output time processed so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
