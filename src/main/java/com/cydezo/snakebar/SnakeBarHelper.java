package com.cydezo.snakebar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a text as a prompt bar across the top of the screen, in the app-wide style that
 * AppInitializer sets (SnackbarStyle): WARNING for a short message (-1), SUCCESS otherwise.
 */
public final class SnakeBarHelper {

    private SnakeBarHelper() {
    }

    public static void show(Context context, CharSequence text, int type) {
        SnackbarStyle style = type < 0 ? SnackbarStyle.WARNING : SnackbarStyle.SUCCESS;
        TextView bar = new TextView(context);
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        if (style.getColorRes() != 0) {
            bar.setBackgroundColor(ContextCompat.getColor(context, style.getColorRes()));
        }
        Toast toast = new Toast(context);
        toast.setView(bar);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(type < 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }
}
