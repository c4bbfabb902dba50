/*
 * Builds a small zip in a temporary folder and checks that LuvZipFileManager.unzip extracts a
 * nested entry under the target folder while not writing an entry whose name climbs out with "..".
 * It is plain JUnit, with no Android runtime.
 */
package com.welvanor.luv.luv_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LuvZipFileManagerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipWritesTheTemplateFolderAndSkipsEntriesLeavingTheTarget() throws Exception {
        File zip = temp.newFile("template.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry with no data, followed by a file inside it.
            out.putNextEntry(new ZipEntry("party/"));
            out.putNextEntry(new ZipEntry("party/template.json"));
            out.write("{\"images\":[]}".getBytes(StandardCharsets.UTF_8));
            // This name resolves to the temporary root, one level above the target folder.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        // The target is root/files; unzip is given its path with a trailing separator appended.
        File target = new File(temp.getRoot(), "files/");

        LuvZipFileManager.unzip(zip.getPath(), target.getPath() + File.separator);

        assertEquals("{\"images\":[]}", new String(Files.readAllBytes(new File(target, "party/template.json").toPath()), StandardCharsets.UTF_8));
        // The escaping entry must not appear beside the target folder.
        assertFalse(new File(temp.getRoot(), "outside.txt").exists());
    }
}
