package core.common.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file named name in the directory dir; the directory is created if missing. */
    public static File getFile(String dir, String name) {
        File parent = new File(dir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, name);
    }

    /** The size in bytes of the file at path, or 0 when there is no such file. */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0L;
    }
}
