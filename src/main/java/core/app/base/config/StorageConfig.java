package core.app.base.config;

import android.content.Context;

import java.io.File;

/**
 * Directories the app writes to. init(Context) places them under the app's external files
 * directory (the internal files directory when there is no external storage) and creates them.
 * The String directories end with a separator so file names can be appended.
 */
public final class StorageConfig {
    public static File picDir;
    public static File CACHE_DIR;
    public static String IMAGE_DIR;
    public static String IMAGE_SAVE_DIR;
    public static String IMAGE_CACHE_DIR;

    private StorageConfig() {
    }

    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        picDir = mkdirs(new File(root, "pic"));
        CACHE_DIR = mkdirs(context.getCacheDir());
        IMAGE_DIR = mkdirs(new File(root, "image")).getPath() + File.separator;
        IMAGE_SAVE_DIR = mkdirs(new File(root, "splash")).getPath() + File.separator;
        IMAGE_CACHE_DIR = mkdirs(new File(context.getCacheDir(), "image")).getPath() + File.separator;
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
