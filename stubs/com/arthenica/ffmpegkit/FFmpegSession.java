// Stand-in for FFmpegKit (not served here): one run of Debian's ffmpeg, with its callbacks and result.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Null while ffmpeg is still running. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Runs ffmpeg to its end on the calling (background) thread, then calls the complete callback. */
    void run() {
        int code;
        try {
            List<String> command = new ArrayList<>();
            // The stub starts an ffmpeg executable found on the PATH as a separate process, with
            // empty input and discarded output; the library runs its bundled ffmpeg inside the
            // app's own process.
            command.add("ffmpeg");
            command.addAll(Arrays.asList(arguments));
            ProcessBuilder builder = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD);
            synchronized (this) {
                if (cancelled) throw new InterruptedException("cancelled");
                process = builder.start();
            }
            readLog(process);
            code = process.waitFor();
        } catch (InterruptedException e) {
            code = ReturnCode.CANCEL;
        } catch (Exception e) {
            log("ffmpeg could not run: " + e);
            code = 1;
        }
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
        FFmpegKit.finished(this);
        if (completeCallback != null) {
            try {
                completeCallback.apply(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** ffmpeg ends its status lines with '\r' and its other lines with '\n'; both end a log line. */
    private void readLog(Process running) throws java.io.IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(running.getErrorStream(), StandardCharsets.UTF_8));
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\n' || c == '\r') {
                if (line.length() > 0) handleLine(line.toString());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        if (line.length() > 0) handleLine(line.toString());
    }

    private void handleLine(String line) {
        log(line);
        Matcher time = TIME.matcher(line);
        if (statisticsCallback != null && time.find()) {
            // Only the time and the frame number are read from ffmpeg's status line; the library's
            // statistics also report size, bitrate, speed, fps and quality.
            double ms = ((Long.parseLong(time.group(2)) * 60 + Long.parseLong(time.group(3))) * 60
                    + Double.parseDouble(time.group(4))) * 1000;
            if (!time.group(1).isEmpty()) ms = -ms;
            Matcher frame = FRAME.matcher(line);
            int frames = frame.find() ? Integer.parseInt(frame.group(1)) : 0;
            try {
                statisticsCallback.apply(new Statistics(frames, ms));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void log(String message) {
        Log log = new Log(message);
        LogCallback global = FFmpegKitConfig.globalLogCallback;
        try {
            if (logCallback != null) logCallback.apply(log);
            if (global != null) global.apply(log);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Kills a running ffmpeg; a session not yet started ends at once with the cancel code. */
    synchronized void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }
}
