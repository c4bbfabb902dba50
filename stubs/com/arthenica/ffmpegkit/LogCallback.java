// Stand-in for FFmpegKit (not served here): the callback that receives each ffmpeg log line.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
