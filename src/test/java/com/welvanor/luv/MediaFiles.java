package com.welvanor.luv;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Media files for tests, made and measured by the machine's ffmpeg and ffprobe. */
public class MediaFiles {
    /** Runs the command, which must exit 0 (else its output is the failure); returns its output, trimmed. */
    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /** Writes the file with ffmpeg from the input arguments. */
    public static File ffmpeg(File out, String... input) throws Exception {
        out.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-y", "-v", "error"));
        command.addAll(List.of(input));
        command.add(out.getPath());
        run(command.toArray(new String[0]));
        return out;
    }

    /** The file's duration in seconds, as ffprobe reads it. */
    public static double seconds(File media) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", media.getPath()));
    }

    /** Gives the device's metadata reader (Robolectric's reads no file) the file's duration as ffprobe reads it; returns it in ms. */
    public static long retrieverReadsDuration(File media) throws Exception {
        long ms = Math.round(seconds(media) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(media.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        return ms;
    }

    /** Gives the device's metadata reader the video's size, upright. */
    public static void retrieverReadsVideoSize(String path, int width, int height) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    }
}
