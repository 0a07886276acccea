package com.oblatix.rtmppublisher;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

import media.buffer.Muxer;

/**
 * Records the microphone and encodes it to AAC; each encoded frame goes to the listener.
 */
public class AudioEncoder {
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    private static final long TIMEOUT_US = 10000;

    public interface OnAudioDataListener {
        void onEncodedAacFrame(ByteBuffer data, MediaCodec.BufferInfo bufferInfo);
    }

    private final Muxer muxer;
    private final OnAudioDataListener listener;
    private final MediaFormat mediaFormat;
    private MediaCodec codec;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;

    public AudioEncoder(Muxer muxer, OnAudioDataListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    /**
     * Starts recording and encoding; timestamps count from presentTimeUs.
     */
    public void start(final long presentTimeUs) {
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096));
            audioRecord.startRecording();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("AudioEncoder", "start failed: " + e);
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                encode(presentTimeUs);
            }
        }, "AudioEncoder");
        thread.start();
    }

    private void encode(long presentTimeUs) {
        byte[] pcm = new byte[4096];
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            int read = audioRecord.read(pcm, 0, pcm.length);
            if (read > 0) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    ByteBuffer input = codec.getInputBuffer(in);
                    input.clear();
                    input.put(pcm, 0, read);
                    codec.queueInputBuffer(in, 0, read, System.nanoTime() / 1000 - presentTimeUs, 0);
                }
            }
            int out;
            while ((out = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                ByteBuffer output = codec.getOutputBuffer(out);
                if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    listener.onEncodedAacFrame(output, info);
                }
                codec.releaseOutputBuffer(out, false);
            }
        }
    }

    public void stop() {
        running = false;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
}
