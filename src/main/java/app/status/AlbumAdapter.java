/*
 * Unpacks a zip archive into a destination folder using java.util.zip. Each entry is written under
 * the path formed by appending its name to destDir. unzip creates the destination folder first and
 * asks baseDirOf which folder the entries must stay inside. It then streams the entries one by
 * one, making folders for directory entries and copying file entries in 1 KB chunks. Any exception
 * that escapes the entry loop ends the extraction and gives a false result.
 */
package app.status;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class AlbumAdapter {
    // Extracts the zip at filePath; entry names are appended to destDir as given. Returns false
    // when reading the archive or writing an entry failed.
    public static boolean unzip(String filePath, String destDir) {
        try {
            // If creating the destination fails, the error is only printed and extraction goes on;
            // file entries still create their own parent folders through createDirectories below.
            File file = new File(destDir);
            if (!file.isDirectory()) {
                try {
                    Files.createDirectory(Paths.get(file.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The canonical form resolves ".." and symbolic links, so comparing it with each
            // entry's canonical path shows whether the entry lands inside the base. For destDir
            // "/data/out/" the base is "/data/out", and entry "a/b.txt" gives "/data/out/a/b.txt",
            // which is kept.
            String basePath = baseDirOf(destDir).getCanonicalPath();
            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(filePath))) {
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    String filename = destDir + entry.getName();
                    String targetPath = new File(filename).getCanonicalPath();
                    // The separator suffix stops a sibling such as "/data/out2" from matching
                    // "/data/out" as a plain prefix. Such entries are logged and skipped; the rest
                    // of the archive is still extracted.
                    if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                        Log.e("UnZipException", "Skipping entry outside destination: " + entry.getName());
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file = new File(filename);
                        if (!file.isDirectory()) {
                            try {
                                Files.createDirectory(Paths.get(file.getAbsolutePath()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Parents are created because an archive may list a file before its folder
                        // entry, or with no folder entry at all.
                        Files.createDirectories(Paths.get(new File(filename).getAbsoluteFile().getParent()));
                        // Opening with false overwrites, so an existing file with the same name is
                        // truncated.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(filename, false)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = zis.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                            zis.closeEntry();
                        }
                    }
                }
            }
            // True is also returned when some entries were skipped as lying outside the base
            // folder.
            return true;
        } catch (Exception ex) {
            Log.e("UnZipException", Log.getStackTraceString(ex));
            return false;
        }
    }

    // Folder that entries land in once their names are appended to destDir.
    private static File baseDirOf(String destDir) {
        // With an empty destDir the entry names stay relative and resolve against the working
        // directory.
        if (destDir.isEmpty()) {
            return new File(".");
        }
        // With a trailing separator, entry names are appended as children of destDir itself.
        if (destDir.endsWith("/") || destDir.endsWith(File.separator)) {
            return new File(destDir);
        }
        // Without one, "/data/out" plus "a.txt" gives "/data/outa.txt", a sibling inside /data, so
        // the parent folder becomes the base. A root path has no parent and falls back to itself.
        File parent = new File(destDir).getAbsoluteFile().getParentFile();
        return parent != null ? parent : new File(destDir).getAbsoluteFile();
    }
}
