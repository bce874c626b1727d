/*
 * Streams a zip's entries into a folder and makes folders as needed. It rejects any entry whose
 * resolved path leaves that folder, collects the paths of written files and reports progress after
 * each file. The one-argument form unpacks beside the zip and returns null on failure.
 */
package com.welravel.component.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public class ZipUtil {

    public interface Listener {
        void onEntry(long done, long total);
    }

    /**
     * Unpacks the zip into the folder beside it, and returns the paths of the files written, or
     * null when the zip can't be read.
     */
    public static List<String> unzip(String zipPath) {
        try {
            return unzip(zipPath, new File(zipPath).getParent(), null);
        } catch (IOException e) {
            LoggerUtil.e("ZipUtil", "unzip " + zipPath + ": " + e);
            return null;
        }
    }

    /**
     * Unpacks the zip into destDir. An entry that would land outside destDir, or a zip with no
     * entries, fails.
     */
    public static List<String> unzip(String zipPath, String destDir, Listener listener) throws IOException {
        File zip = new File(zipPath);
        // The trailing separator stops a sibling such as /data/course2 from passing the prefix
        // check for /data/course.
        String destRoot = new File(destDir).getCanonicalPath() + File.separator;
        List<String> files = new ArrayList<>();
        long total = zip.length();
        try (FileInputStream fileIn = new FileInputStream(zip); ZipInputStream in = new ZipInputStream(fileIn)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destRoot, entry.getName());
                // Canonical paths resolve .. and links, so an entry named ../x fails here before
                // any byte of it is written.
                if (!out.getCanonicalPath().startsWith(destRoot)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made even when the zip holds no folder entry for them.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // read returns -1 at the end of the current entry, not at the end of the zip.
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
                files.add(out.getPath());
                if (listener != null) {
                    // Progress is the zip file's bytes read so far against its length: a 10 MB zip
                    // read to 4 MB reports 4 MB of 10 MB.
                    listener.onEntry(fileIn.getChannel().position(), total);
                }
            }
        }
        // A zip holding only folder entries also ends up here and fails.
        if (files.isEmpty()) {
            throw new IOException("no files in " + zipPath);
        }
        return files;
    }
}
