/*
 * Returns a file's length in bytes through File.length, which gives 0 for a missing path.
 */
package com.torvilia.car.xunjing.util;

import java.io.File;

public class FileUtil {
    /**
     * 文件大小(字节)
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
