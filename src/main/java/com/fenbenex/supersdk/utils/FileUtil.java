/*
 * Stateless file helper; a missing file counts as size 0 rather than an error.
 */
package com.fenbenex.supersdk.utils;

import java.io.File;

public class FileUtil {

    /**
     * Size of the file in bytes, 0 when it does not exist.
     */
    public static long getFileSizes(File file) {
        return file.exists() ? file.length() : 0;
    }
}
