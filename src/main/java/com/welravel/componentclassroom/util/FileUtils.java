package com.welravel.componentclassroom.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reading local files.
 */
public class FileUtils {

    /** The file's text (UTF-8), "" when it can't be read. */
    public static String readLocalFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
