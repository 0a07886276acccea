/*
 * Wraps a MediaCodec H.264 encoder that takes its input from a Surface, plus an off-screen GL
 * canvas that draws into that Surface. The codec is configured and started in the constructor;
 * start() only starts the canvas, after which each requestRender or requestRenderAndWait calls the
 * OnDrawListener to draw a frame. Encoded output is read through the MediaCodecInputStream, and
 * stop() tears down the canvas, the stream and the codec.
 */
package com.oblatix.rtmppublisher;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glcanvas.BasicTexture;
import com.chillingvan.canvasgl.glcanvas.RawTexture;
import com.chillingvan.canvasgl.Loggers;
import com.chillingvan.canvasgl.OffScreenCanvas;
import com.chillingvan.canvasgl.glview.texture.gles.EglContextWrapper;

import java.io.IOException;

class H264Encoder {
    public static final int VFPS = 15;
    public static final int VGOP = 60;

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;

    private MediaFormat mMediaFormat;
    MediaCodec mEncoder;
    private final Surface mInputSurface;
    private final EncoderCanvas offScreenCanvas;
    private final MediaCodecInputStream mediaCodecInputStream;
    private OnDrawListener onDrawListener;
    private boolean isStart;

    public H264Encoder(int width, int height, int bps)
            throws IOException {
        // No shared EGL context, so the canvas cannot use textures from another GL thread.
        this(width, height, bps, EglContextWrapper.EGL_NO_CONTEXT_WRAPPER);
    }
    public MediaFormat getMediaFormat(){
    	return this.mMediaFormat;
    }

    public H264Encoder(int width, int height, int bps, EglContextWrapper sharedContext) throws IOException {
    	mMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        mMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bps);
        mMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, VFPS);

        // Interval is in seconds: 4 seconds at VFPS 15 is 60 frames, the value of VGOP.
        mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 4);

        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // Surface input, matching COLOR_FormatSurface above; must be created after configure and
        // before start.
        mInputSurface = mEncoder.createInputSurface();
        mEncoder.start();
  
        this.mediaCodecInputStream = new MediaCodecInputStream(mEncoder);

        // Must follow the assignment of mInputSurface, because EncoderCanvas passes that field to
        // its superclass as the render target.
        this.offScreenCanvas = new EncoderCanvas(width, height, sharedContext);
    }

    public void setSharedTexture(BasicTexture sharedTexture , SurfaceTexture outsidesurfacetexture){
        this.offScreenCanvas.setSharedTexture(sharedTexture , outsidesurfacetexture);
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    public MediaCodecInputStream getMediaCodecInputStream() {
        return mediaCodecInputStream;
    }

    public void start() {
        this.offScreenCanvas.start();
        this.isStart = true;
    }

    public void stop() {
    	// A started encoder ends the canvas and closes the stream before stopping and releasing
    	// the codec; one never started only releases the codec and its input surface.
    	if(this.isStart){
            Loggers.d("H264Encoder", "close");
            this.offScreenCanvas.end();
            this.mediaCodecInputStream.close();
            // Locking on mEncoder serializes this with any other code that synchronizes on the
            // codec.
            synchronized (mEncoder) {
            	 mEncoder.stop();
                 mEncoder.release();
            }
           
            this.isStart = false;
    	} else {
            synchronized (mEncoder) {
                mEncoder.release();
            }
            mInputSurface.release();
    	}
    }

    public boolean isStart(){
        return this.isStart;
    }

    public void requestRender() {
        this.offScreenCanvas.requestRender();
    }
    
    public void requestRenderAndWait(){
    	 this.offScreenCanvas.requestRenderAndWait();
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public interface OnDrawListener {
        void onGLDraw(ICanvasGL canvasView, SurfaceTexture cameraSurfaceTexture, RawTexture cameraTexture
        		,SurfaceTexture outsidesurfacetexture,BasicTexture outsidetexture);
    }

    private class EncoderCanvas extends OffScreenCanvas {

        public EncoderCanvas(int viewWidth, int viewHeight, EglContextWrapper sharedContext) {
            // Everything drawn on this canvas goes into the codec's input surface and so becomes
            // an encoder input frame.
            super(viewWidth, viewHeight, sharedContext, mInputSurface);
        }

        @Override
        protected void onGLDraw(ICanvasGL canvasView, SurfaceTexture cameraSurfaceTexture,
                                RawTexture cameraTexture,
                                SurfaceTexture outsidesurfacetexture,
                                BasicTexture outsidetexture) {
            // With no listener set, a render request draws nothing.
            if (onDrawListener != null) {
                onDrawListener.onGLDraw(canvasView, cameraSurfaceTexture, cameraTexture ,
                		outsidesurfacetexture,outsidetexture);
            }
        }
    }

}
