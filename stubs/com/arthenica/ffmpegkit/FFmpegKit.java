// Stand-in for FFmpegKit (not served here): runs Debian's ffmpeg with the same arguments, asynchronously.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    private static final Map<Long, FFmpegSession> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(10, runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-session");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Returns at once; ffmpeg runs on a background thread, which also calls the callbacks (log lines
     * and statistics while it runs, then the complete callback with the return code).
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        RUNNING.put(session.getSessionId(), session);
        EXECUTOR.execute(session::run);
        return session;
    }

    /** The command is split at spaces; a part in single or double quotes stays one argument, without its quotes. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(parseArguments(command), completeCallback, logCallback, statisticsCallback);
    }

    /** Stops the session's ffmpeg; its return code becomes 255 (cancel). */
    public static void cancel(long sessionId) {
        FFmpegSession session = RUNNING.get(sessionId);
        if (session != null) session.cancel();
    }

    /** Stops every running session. */
    public static void cancel() {
        for (FFmpegSession session : RUNNING.values()) session.cancel();
    }

    static void finished(FFmpegSession session) {
        RUNNING.remove(session.getSessionId());
    }

    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) arguments.add(current.toString());
                current.setLength(0);
                inArgument = false;
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}
