/*
 * Lets FileChooserWebChromeClient post its file-chooser launch as a Runnable; run() calls the
 * client's package-private startFileChooser.
 */
package com.braralor.cn.ui.web;

final class ChromeChooserTask implements Runnable {

    private final FileChooserWebChromeClient host;

    public static Runnable create(FileChooserWebChromeClient host) {
        return new ChromeChooserTask(host);
    }

    private ChromeChooserTask(FileChooserWebChromeClient host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.host.startFileChooser();
    }
}
