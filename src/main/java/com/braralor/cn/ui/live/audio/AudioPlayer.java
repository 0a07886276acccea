/*
 * Plays one looping sound at a time through a single static MediaPlayer. playAsset and playFile
 * open an asset or a file, hand its descriptor to playDescriptor and swallow any failure.
 * playDescriptor resets the player and prepares asynchronously, and playback starts once
 * preparation ends. The prepared flag tracks whether stop and resume are valid in the player's
 * current state.
 */
package com.braralor.cn.ui.live.audio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer {

    private static MediaPlayer player = new MediaPlayer();

    /**
     * volatile so a write from the prepared callback is seen by callers on any thread; cleared on
     * each reset.
     */
    private static volatile boolean prepared = false;

    public static void playAsset(AssetManager assetManager, String filename) {
        try {
            AssetFileDescriptor descriptor = assetManager.openFd(filename);
            try {
                // The start offset and length select the asset's bytes inside the packaged file;
                // the descriptor is closed as soon as the data source is set.
                playDescriptor(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static void playFile(File file) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // A plain file is played from offset 0 for its whole length.
            playDescriptor(inputStream.getFD(), 0, file.length());
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static synchronized void playDescriptor(FileDescriptor descriptor, long startOffset, long length) throws IOException {
        // Stop (only valid once prepared) and reset bring the player back to idle, where a new
        // data source may be set.
        if (prepared) {
            player.stop();
        }
        player.reset();
        prepared = false;
        player.setDataSource(descriptor, startOffset, length);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();

            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        // Looping makes the sound repeat until stop or pause, so the empty completion listener
        // above has nothing to handle.
        player.setLooping(true);
        // Returns at once; until onPrepared runs, prepared stays false and resume does nothing.
        player.prepareAsync();
    }

    public static boolean isPlaying() {
        return player.isPlaying();
    }

    public static synchronized void stop() {
        // isLooping also counts as active, so a paused looping player is still stopped and reset.
        if (player != null && (player.isPlaying() || player.isLooping())) {
            player.stop();
            player.reset();
            prepared = false;
        }
    }

    public static synchronized void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public static synchronized void pause() {
        if (player != null && (player.isPlaying() || player.isLooping())) {
            player.pause();
        }
    }
}
