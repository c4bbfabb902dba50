// Stand-in for FFmpegKit (not served here): the callback told when an FFmpeg session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
