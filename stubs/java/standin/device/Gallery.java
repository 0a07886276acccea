// Stand-in for the phone's gallery app (the other side of ACTION_PICK, which is outside the app):
// the user picks a picture, and the gallery hands it back to the activity that asked, as the
// system delivers a result. A drive's static step: standin.device.Gallery#pick:REQUEST,NAME.
package standin.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Base64;

public final class Gallery {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final byte[] GIF = Base64.getDecoder().decode(
            "R0lGODlhAQABAIAAAP8AAP///yH5BAAAAAAALAAAAAABAAEAAAICRAEAOw==");

    private Gallery() {
    }

    /**
     * Puts a picture called name (a GIF when it ends in .gif, else a PNG) in the gallery and
     * returns it to activity as the result of its request requestCode; returns the file's path.
     */
    public static String pick(Activity activity, int requestCode, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.endsWith(".gif") ? GIF : PNG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent().setData(Uri.fromFile(file));
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, requestCode, Activity.RESULT_OK, data);
        return file.getAbsolutePath();
    }
}
