package com.dalletec.frame;

import android.app.Application;

/**
 * Root application of the framework; BaseApplication extends it.
 */
public class FinalApplication extends Application {
}
