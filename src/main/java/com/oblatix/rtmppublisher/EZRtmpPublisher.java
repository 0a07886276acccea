/*
 * Captures the camera, shows it in a preview view, re-renders each frame into an H.264 encoder,
 * and streams that video plus AAC audio over RTMP. Each camera frame fires onFrameAvailable, which
 * draws the preview and, if publishing and the muxer backlog is small, draws into the encoder and
 * posts a message. A background HandlerThread then drains the encoded video into the muxer. The GL
 * context and camera texture come from the preview view's callbacks, so startPublish only works
 * after those have fired. Connection events and failures are passed to the caller through
 * OnEZpublisherCallBack.
 */
package com.oblatix.rtmppublisher;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glcanvas.BasicTexture;
import com.chillingvan.canvasgl.glcanvas.RawTexture;
import com.chillingvan.canvasgl.glview.texture.GLSurfaceTextureProducerView;
import com.chillingvan.canvasgl.glview.texture.gles.EglContextWrapper;
import com.chillingvan.canvasgl.glview.texture.gles.GLThread;
import com.github.faucamp.simplertmp.RtmpHandler;
import media.buffer.Muxer;
import media.buffer.RtmpMuxer;

import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class EZRtmpPublisher {  
	private Context mContext;
    private CameraPreviewView mCameraPreviewView;  
	private int mWidth,mHeight; 
    /**
     * Scratch array handed to MediaCodecInputStream.readAll; each chunk read into it is wrapped
     * and passed to the muxer.
     */
    private byte[] mWriteBuffer = new byte[65536];

    /**
     * Track indices returned by the muxer's addTrack; they stay -1 until start() registers both
     * tracks.
     */
    private int mVideoFlvTrack = -1;
  	private int mAudioFlvTrack = -1;
	private EglContextWrapper mEglCtx;  
    private SurfaceTexture mSurfaceTexture , mOutsideSurfaceTexture;
    private BasicTexture mOutsideTexture;
    private ByteBuffer mGLFboBuffer;
    private H264Encoder mH264Encoder;
	private Muxer mMuxer;
	private long mPresentTimeUs;
    public static final String VCODEC = "video/avc";
	public static final String ACODEC = "audio/mp4a-latm";
	public static int drawCnt = 0;
	private CropFilter mFilter = new CropFilter();
	
	EZCamera mCamera = null;
	private AudioEncoder mAudioEncoder = null;
	private boolean mSendAudioOnly = false;
	/**
	 * Passed to the codec-error callbacks so the caller can tell which kind of codec failed.
	 */
	private volatile boolean mIsHardVideoCodec = true;
	OnEZpublisherCallBack mOnEZpublisherCallBack = null;
	
	public interface  OnEZpublisherCallBack{
		public void onOpenMicFail();
		public void onOpenCameraFail();
		public void onPublishSuccess();
		public void onPublishError(Exception e);
		public void onAudioCodecError(boolean isHard);
		public void onVideCodecError(boolean isHard);
		public void onConnectError();
	}
	
	private int mPreviewWidth = 320;  
	private int mPreviewHeight = 240;  
	private int mBitrate = 1024*200;  	
    
    Handler mHandler = null;  
    
    HandlerThread mVideoThread;  
    
	/**
	 * The output thread is started before the camera is opened because onFrameAvailable posts to
	 * mHandler.
	 */
	public EZRtmpPublisher(Context context,String rtmpurl,CameraPreviewView mCameraPreviewView2,OnEZpublisherCallBack onEZpublisherCallBack,boolean sendAudioOnly){
		// The audio encoder writes into the same muxer as the video, through mAudioDataListener.
		this.mContext = context;
		this.mOnEZpublisherCallBack = onEZpublisherCallBack;
		if(sendAudioOnly)
			mMuxer = new RtmpMuxer(rtmpurl, mRtmpHandler);
		else
			mMuxer = new RtmpMuxer(rtmpurl, mRtmpHandler);
		this.mCameraPreviewView = mCameraPreviewView2;
		this.mAudioEncoder = new AudioEncoder(mMuxer, mAudioDataListener);
		mSendAudioOnly = sendAudioOnly;
		startPublishThread();
		initCameraTexture();		
	}
	AudioEncoder.OnAudioDataListener mAudioDataListener = new AudioEncoder.OnAudioDataListener() {
		
		@Override
		public void onEncodedAacFrame(ByteBuffer data,MediaCodec.BufferInfo bufferInfo) {			
			// Audio samples go to the track index assigned in start(); before that the index is
			// still -1.
			mMuxer.writeSample(mAudioFlvTrack, data,bufferInfo);
		}
	};
	
	private void prepareEncoder(final int width , final int height , int bps, H264Encoder.OnDrawListener onDrawListener) {
        try {
            this.mWidth = width;
            this.mHeight = height;
            // Cleared first so that if construction throws, mH264Encoder stays null and start()
            // reports a video codec error.
            mH264Encoder = null;
            mH264Encoder = new H264Encoder(width, height, bps, mEglCtx);
            // The encoder draws the same camera texture the preview uses, through the EGL context
            // shared in mEglCtx.
            mH264Encoder.setSharedTexture(this.mOutsideTexture , this.mOutsideSurfaceTexture);
            mH264Encoder.setOnDrawListener(onDrawListener);

        } catch (IOException e) {
           e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void start(int width , int height , int bps){
        prepareEncoder(width, height, bps, new H264Encoder.OnDrawListener() {
            @Override
            public void onGLDraw(ICanvasGL canvasView, SurfaceTexture cameraSurfaceTexture, RawTexture cameraTexture
            		,SurfaceTexture outsideSurfaceTexture,BasicTexture outsideTexture) {
                // Draw the shared outside texture into the encoder surface
            	cameraTexture.setIsFlippedVertically(true);
                // Fills the whole encoder surface, from (0,0) to width by height, with the shared
                // camera texture.
                canvasView.drawSurfaceTexture(outsideTexture, outsideSurfaceTexture, 0  , 0,  width, height);
            }
        });
        if(this.mH264Encoder == null){
            if(mOnEZpublisherCallBack != null){
                mOnEZpublisherCallBack.onVideCodecError(mIsHardVideoCodec);
            }
            return;
        }
        // Base timestamp in microseconds, given to the audio encoder as its start time.
        mPresentTimeUs = (System.nanoTime()) / 1000;
        // Order matters: dimensions and both tracks are set before the muxer starts, and the muxer
        // starts before either encoder produces data.
        this.mMuxer.setDimensions(this.mWidth, this.mHeight);
        this.mVideoFlvTrack = this.mMuxer.addTrack(this.mH264Encoder.getMediaFormat());
        this.mAudioFlvTrack = this.mMuxer.addTrack(this.mAudioEncoder.getMediaFormat());
        this.mMuxer.start();
        this.mH264Encoder.start();
        this.mAudioEncoder.start(mPresentTimeUs); 
    }
	
	public synchronized void startPublish(){
		// Height and width are passed in swapped order, so a 320x240 preview gives a
		// 240-pixel-wide, 320-pixel-high encoder.
		this.start(mPreviewHeight, mPreviewWidth, this.mBitrate);
	}

	public synchronized  void stopPublish(){
        // Stops the producers, video then audio, before the muxer they write into.
        if(this.mH264Encoder != null){  
        	this.mH264Encoder.stop();
        }
        if(this.mAudioEncoder != null){
        	this.mAudioEncoder.stop();
        }
        if(this.mMuxer != null){
        	this.mMuxer.stop();
        }
	}
	
	public synchronized boolean isStart(){
		if(this.mH264Encoder != null){
			return this.mH264Encoder.isStart();
		}
		return false;
	} 
	
	public void release(){
		// The camera is released first so no more frames arrive while the encoders and thread shut
		// down.
		if(this.mCamera != null){
			this.mCamera.release();
		}
		this.stopPublish();
		stopPublishThread();
	}
    
    private boolean encodeAFrame(){
    	boolean isDraw = false;
    	// Video is never drawn in audio-only mode; the method then always returns false, so no
    	// write is posted.
    	if(mSendAudioOnly == false){
			if(this.isStart()){
				AtomicInteger pendingCount =  this.mMuxer.getPendingCount();
				// Back-pressure: a frame is only encoded while fewer than 60 samples wait in the
				// muxer; with 60 or more, this frame is skipped.
				if(pendingCount != null && pendingCount.get() < 60){
	                // Blocks until the encoder's off-screen canvas has drawn the frame, so the
	                // output drained in write() includes it.
	                this.mH264Encoder.requestRenderAndWait();
	                isDraw = true;
				}
			}
  		} 
    	return isDraw;
    }
    
    private void write(){  
        // Runs on the output thread; every encoded chunk available is read and forwarded as a
        // video sample.
        MediaCodecInputStream.readAll(this.mH264Encoder.getMediaCodecInputStream() , mWriteBuffer ,  new MediaCodecInputStream.OnReadAllCallback() {
            @Override
            public void onReadOnce(byte[] buffer, int length , MediaCodec.BufferInfo bufferInfo) {
            	// An empty read is reported as a video codec error instead of being written.
            	if(length <= 0){
            		if(mOnEZpublisherCallBack != null){
                		mOnEZpublisherCallBack.onVideCodecError(mIsHardVideoCodec);
            		}
            	}else{
    	        	// The wrapped buffer shares mWriteBuffer, so it holds valid data only during
    	        	// this callback.
    	        	ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, length);
    	        	mMuxer.writeSample(mVideoFlvTrack,byteBuffer,bufferInfo);		
            	}
            }
        });
    }

	private void initCameraTexture() {
		if(mCameraPreviewView != null){
			mCamera = new EZCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, mPreviewWidth, mPreviewHeight);
			try {
				mCamera.openCamera();
			} catch (Exception e1) {				
				if(mOnEZpublisherCallBack != null){
					mOnEZpublisherCallBack.onOpenCameraFail();
				}
			}
			// The camera may not support the requested size, so the sizes it actually chose
			// replace the defaults.
			this.mPreviewWidth = mCamera.getPreviewWidth();
			this.mPreviewHeight = mCamera.getPreviewHeight();
			LogUtil.d("haha", "mPreviewWidth = " + mPreviewWidth + ",mPreviewHeight = " + mPreviewHeight);
			// Four bytes per pixel; for a 320x240 preview this is 307,200 bytes.
			this.mGLFboBuffer = ByteBuffer.allocate(this.mPreviewWidth * this.mPreviewHeight * 4);
		    mCameraPreviewView.setOnDrawListener(new H264Encoder.OnDrawListener() {
		        @Override
		        public void onGLDraw(ICanvasGL canvasView, SurfaceTexture cameraSurfaceTexture, RawTexture cameraTexture
		        		,SurfaceTexture outsideSurfaceTexture,BasicTexture outsideTexture) {                                         
	                // Draw to the display(TextureView)
	                cameraTexture.setIsFlippedVertically(true);
	                canvasView.drawSurfaceTexture(cameraTexture, cameraSurfaceTexture, 0, 0, cameraTexture.getWidth(), cameraTexture.getHeight());
		        }
		    });
		    
		    mCameraPreviewView.setOnCreateGLContextListener(new GLThread.OnCreateGLContextListener() {
		        @Override
		        public void onCreate(EglContextWrapper eglContext) {
		            // Kept so prepareEncoder can build the encoder's canvas on a context that
		            // shares textures with the preview.
		            mEglCtx = eglContext;
		        } 
		    });

		    mCameraPreviewView.setOnSurfaceTextureSet(new GLSurfaceTextureProducerView.OnSurfaceTextureSet() {
		        @Override
		        public void onSet(SurfaceTexture holderSurfaceTexture, RawTexture cameraTexture) {                             
		            if(holderSurfaceTexture != null) {
		                // The same SurfaceTexture is both the camera's preview target and the
		                // texture shared with the encoder.
		                mSurfaceTexture = holderSurfaceTexture;
		                mOutsideTexture = cameraTexture;
		                mOutsideSurfaceTexture = holderSurfaceTexture;
		                mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener(){                         

							@Override
							public void onFrameAvailable(SurfaceTexture surfaceTexture) {
								// The preview is drawn first; encodeAFrame then draws the same
								// frame into the encoder.
								mCameraPreviewView.requestRenderAndWait();
								if(encodeAFrame() == true){
									 // Copied to a local because stopPublishThread can set
									 // mHandler to null from another thread between the check and
									 // the send.
									 Handler handler = mHandler;
									 if(handler != null){
										 handler.sendEmptyMessage(0);
									 }
								}
							}
		                });
		                
		                // Preview starts only once the surface texture exists, since the camera
		                // needs it as its target.
		                Configuration config = mContext.getResources().getConfiguration();
						mCamera.setConfiguration(config);
						mCamera.setPreview(mSurfaceTexture);
						mCamera.startPreview();
		            }
		        }
		    });            
		}
	}
	
	private void startPublishThread(){  
          
        mVideoThread=new HandlerThread("outputVideoThread");  
        mVideoThread.start();  
          
        // Message 0 is the only one handled; each one drains whatever encoded video is ready.
        mHandler = new Handler(mVideoThread.getLooper()) {  
            @Override  
            public void handleMessage(Message msg) {  
                super.handleMessage(msg);  
                switch (msg.what){  
                case 0:  
                	write();
                    break;  
                }  
            }  
        };  
    }  
	
    private void stopPublishThread(){  
        if(mVideoThread != null){  
            mVideoThread.quit();  
            // Clearing the field stops onFrameAvailable from posting to a thread that has quit.
            mHandler = null;  
        }  
    }  
 
	
	
	private void switchCamera(){
		if(this.mCamera != null && this.mSurfaceTexture != null){
			// After switching, the new camera needs the configuration and preview texture applied
			// again before preview restarts.
			this.mCamera.switchCamera();
			 Configuration config = this.mContext.getResources().getConfiguration();
			 this.mCamera.setConfiguration(config);
			 this.mCamera.setPreview(this.mSurfaceTexture);
			 this.mCamera.startPreview();
		}

	}
	
	RtmpHandler mRtmpHandler = new RtmpHandler(new RtmpHandler.RtmpListener() {
        @Override
        public void onRtmpConnecting(String msg) {
        }
        @Override
        public void onRtmpConnected(String msg) {
        	// A successful RTMP connection is what the caller sees as publish success.
        	if(mOnEZpublisherCallBack  != null){
        		mOnEZpublisherCallBack.onPublishSuccess();
        	}
        }

        @Override
        public void onRtmpVideoStreaming() {
        }

        @Override
        public void onRtmpAudioStreaming() {
        }
        @Override
        public void onRtmpStopped() {
        }

        @Override
        public void onRtmpDisconnected() {
        	
        }

        @Override
        public void onRtmpVideoFpsChanged(double fps) {
        }

        @Override
        public void onRtmpVideoBitrateChanged(double bitrate) {
        }

        @Override
        public void onRtmpAudioBitrateChanged(double bitrate) {
        }
        @Override
        public void onRtmpSocketException(SocketException e) {
        	// Socket, I/O, illegal-argument and illegal-state errors from the RTMP layer all go to
        	// onPublishError.
        	if(mOnEZpublisherCallBack != null){
        		mOnEZpublisherCallBack.onPublishError(e);
        	}
        }

        @Override
        public void onRtmpIOException(IOException e) {
        	if(mOnEZpublisherCallBack != null){
        		mOnEZpublisherCallBack.onPublishError(e);
        	}
        }

        @Override
        public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        	if(mOnEZpublisherCallBack != null){
        		mOnEZpublisherCallBack.onPublishError(e);
        	}
        }

        @Override
        public void onRtmpIllegalStateException(IllegalStateException e) {
        	if(mOnEZpublisherCallBack != null){
        		mOnEZpublisherCallBack.onPublishError(e);
        	}
        }
    });
}
