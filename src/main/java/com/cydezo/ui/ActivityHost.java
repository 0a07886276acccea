/*
 * Activity-like surface (context, intents, fragment managers, window, resources) that
 * DefaultErrorHandler and HttpCallback take in place of a concrete Activity; getFM and
 * getSupportFM return the platform and support-library FragmentManager.
 */
package com.cydezo.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Window;

public interface ActivityHost {
    Activity getActivityContext();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    FragmentManager getFM();

    android.support.v4.app.FragmentManager getSupportFM();

    Window getWindow();

    boolean isDestroyed();

    Intent getIntent();

    LayoutInflater getLayoutInflater();

    Resources getResources();
}
