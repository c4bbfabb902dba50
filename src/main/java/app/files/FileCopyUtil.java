package app.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class FileCopyUtil {

    /** Copies source into directory under the same name, replacing a file already there. */
    public static void copyFile(File source, File directory) throws IOException {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        Files.copy(source.toPath(), new File(directory, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
