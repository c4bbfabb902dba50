package com.welvanor.luv.luv_utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LuvZipFileManager {

    /**
     * targetLocation is joined to entry names by plain concatenation, so it must end with a
     * separator. Errors are logged, not thrown, and files written before a failure stay.
     */
    public static void unzip(String zipFile, String targetLocation) {
        try {
            //create target location folder if not exist
            File targetFolder = new File(targetLocation);
            if (!targetFolder.isDirectory()) {
                targetFolder.mkdirs();
            }

            ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));

            //get the zipped file list entry

            try {
                ZipEntry ze = null;

                while ((ze = zin.getNextEntry()) != null) {
                    String path = targetLocation + ze.getName();

                    // Entries whose canonical path leaves the target folder, such as "../x", are
                    // skipped.
                    if (!isInsideFolder(targetFolder, new File(path))) {
                        continue;
                    }

                    if (ze.isDirectory()) {
                        File unzipFile = new File(path);
                        if (!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    } else {
                        // Existing files are overwritten, not appended to.
                        new File(path).getAbsoluteFile().getParentFile().mkdirs();
                        try (FileOutputStream fout = new FileOutputStream(path, false)) {

                            //Write file
                            byte[] buffer = new byte[1024];
                            int length = 0;

                            while ((length = zin.read(buffer)) != -1) {
                                fout.write(buffer, 0, length);
                            }

                            zin.closeEntry();

                        }
                    }

                }

            } finally {
                zin.close();

            }


        } catch (Exception e) {
            Log.e("UnZipException", Log.getStackTraceString(e));

        }
    }

    private static boolean isInsideFolder(File folder, File file) throws java.io.IOException {
        String folderPath = folder.getCanonicalPath();
        // The trailing separator stops "/a/b" from matching a sibling folder such as "/a/bc".
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }
}
