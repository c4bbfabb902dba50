// Stand-in for FFmpegKit (not served here): the callback that receives ffmpeg's progress statistics.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
