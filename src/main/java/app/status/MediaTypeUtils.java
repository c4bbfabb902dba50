package app.status;

import java.util.Locale;

/**
 * Tells status images from videos by file extension (lower case, without the dot).
 */
public abstract class MediaTypeUtils {

    public static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "webp"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "mov"};
    public static final String[] imageExtensions = IMAGE_EXTENSIONS;
    public static final String[] videoExtensions = VIDEO_EXTENSIONS;

    /** "a/b/Clip.MP4" gives "mp4"; a name without a dot gives "". */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String extensionOf(String path) {
        return getExtension(path);
    }
}
