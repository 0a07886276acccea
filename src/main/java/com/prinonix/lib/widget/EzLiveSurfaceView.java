/*
 * Shows a two-view live stream on a SurfaceView and swaps between two stream sources as the game
 * state changes. When the room has both V2 addresses, start plays those as the CDN player. On
 * Playing, a temporary player for the default addresses starts and replaces the CDN one once both
 * its views report success; on Idle or Over the reverse swap runs. The ready flags, the
 * main-thread MediaHandler and mTempMedia coordinate each swap, while lifecycle, surface and
 * connectivity callbacks pause, rebind, release or recreate the players held. Only the first start
 * call with a non-null room takes effect.
 */
package com.prinonix.lib.widget;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.GameManagerImpl;
import com.prinonix.lib.player.IMediaHandler;
import com.prinonix.lib.player.LiveMediaPlayer;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.sdk.widget.CameraStatusListener;

public class EzLiveSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * These what codes mark the delayed swap checks; the handler's switch and the two player
	 * callbacks use them to move the temporary player into the default or CDN slot.
	 */
	private static final int MSG_CHECK_EZ = 0x3001;
	private static final int MSG_CHECK_CDN = 0x3002;
	private CameraStatusListener mCameraStatusListener = null;
	private SurfaceHolder mSurfaceHolder;
	private WwRoom room;
	/**
	 * mCDNMedia plays the V2 addresses and mEzMedia the default ones; mTempMedia holds a player
	 * started for a pending swap that is not yet bound to the surface.
	 */
	private IMediaHandler mCDNMedia;
	private IMediaHandler mEzMedia;
	private IMediaHandler mTempMedia;
	private View loadBufferView;
	//网络广播接收器
	private NetReciever mNetReceiver = null;

	public EzLiveSurfaceView(Context context) {
		super(context);
		init(context);
	}

	public EzLiveSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EzLiveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(21)
	public EzLiveSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	/**
	 * Registers the connectivity receiver and the game status listener at construction.
	 * onDetachedFromWindow undoes both, and onAttachedToWindow redoes them only after a detach, so
	 * the first attach doesn't register twice.
	 */
	private void init(Context context){
		mNetReceiver = new NetReciever();
		registerNetworkReceiver();
		mSurfaceHolder = getHolder();
		this.getHolder().addCallback(this);
		GameManagerImpl.getInstance().regist(gameStatusListener, true);
	}

	public void setLoadBufferView(View loadBufferView){
		this.loadBufferView = loadBufferView;
	}

	/**
	 * Set once start has chosen a player; this class never resets it, so later start calls, or
	 * calls with a null room, return early.
	 */
	boolean init = false;
	public void start(WwRoom room, CameraStatusListener cb){
		LogUtil.i("EZSDK", "start");
		if(init || room==null) return;
		this.room = room;
		this.mCameraStatusListener = cb;
		//判断直播流 优先看CDN流
		if(isStreamSwitch()){
			LogUtil.i("EZSDK", "开启CDN流");
			//开启CDN
			mCDNMedia = new LiveMediaPlayer(room.getStreamMasterV2(), room.getStreamSlaveV2());
			mCDNMedia.setHandler(cdnCallback);
			mCDNMedia.startRealPlay();
		}else{
			//开启默认萤石
			LogUtil.i("EZSDK", "开启默认萤石流");
			mEzMedia = new LiveMediaPlayer(room.getStreamMaster(), room.getStreamSlave());
			mEzMedia.setHandler(ezCallback);
			mEzMedia.startRealPlay();
		}
		init = true;
	}

	private boolean isStreamSwitch(){
		return room!=null && !TextUtils.isEmpty(room.getStreamMasterV2()) &&
				!TextUtils.isEmpty(room.getStreamSlaveV2());
	}

	public void switchCamare(CamareDirection direction){
		if(mCDNMedia!=null){
			mCDNMedia.switchCamare(direction);
			// When only the right view has succeeded, the buffer view is hidden while the right
			// view is selected and shown again for the front view, which hasn't played yet.
			if(loadBufferView!=null && !CDNFrontCamareReady && CDNRightCamareReady){
				if(direction== CamareDirection.Right){
					loadBufferView.setVisibility(GONE);
				}else{
					loadBufferView.setVisibility(VISIBLE);
				}
			}
		}
		if(mEzMedia!=null){
			mEzMedia.switchCamare(direction);
			if(loadBufferView!=null && !EZFrontCamareReady && EZRightCamareReady){
				if(direction== CamareDirection.Right){
					loadBufferView.setVisibility(GONE);
				}else{
					loadBufferView.setVisibility(VISIBLE);
				}
			}
		}
	}

	public void onResume(){
		// Resumes only after onPause; a resume without a prior pause leaves the players untouched.
		if(onPause){
			onPause = false;
			if(mCDNMedia!=null){
				mCDNMedia.resume();
			}
			if(mEzMedia!=null){
				mEzMedia.resume();
			}
		}
	}

	boolean onPause = false;
	public void onPause(){
		// The loading view covers the surface while the players are stopped; it is hidden again on
		// the next front-view success.
		showLoadingView();
		onPause = true;
		if(mCDNMedia!=null){
			mCDNMedia.stopPlay();
		}
		if(mEzMedia!=null){
			mEzMedia.stopPlay();
		}
	}

	public void onDestroy(){
		release();
	}

	/**
	 * Stops and releases the players and drops the pending temporary player and swap checks, but
	 * keeps the CDN and default references, so reCreate and onResume still reach them.
	 */
	private void release(){
		mHandler.removeCallbacksAndMessages(null);
		if(mTempMedia!=null){
			mTempMedia.stopPlay();
			mTempMedia.release();
			mTempMedia = null;
		}
		if(mCDNMedia!=null){
			mCDNMedia.stopPlay();
			mCDNMedia.release();
		}
		if(mEzMedia!=null){
			mEzMedia.stopPlay();
			mEzMedia.release();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		// Binds the new surface to the active players; the temporary player gets a surface only
		// when MediaHandler swaps it in.
		if(mCDNMedia!=null){
			mCDNMedia.setSurfaceHold(holder);
		}
		if(mEzMedia!=null){
			mEzMedia.setSurfaceHold(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(mCDNMedia!=null){
			mCDNMedia.setSurfaceHold(null);
		}
		if(mEzMedia!=null){
			mEzMedia.setSurfaceHold(null);
		}
		mSurfaceHolder = null;
	}

	private void reCreate(){
		if(mCDNMedia!=null){
			mCDNMedia.reCreate();
		}
		if(mEzMedia!=null){
			mEzMedia.reCreate();
		}
	}

	/**
	 * Playing starts the swap to the default stream, and Idle or Over start the swap back to CDN;
	 * other statuses, stage changes and errors are ignored.
	 */
	private GameStatusListener gameStatusListener = new GameStatusListener() {
		@Override
		public void onStatusChange(GameStatus status) {
			switch (status){
				case Playing:
					startPlayGame();
					break;
				case Idle:
				case Over:
					stopPlayGame();
					break;
			}
		}

		@Override
		public void onStageChange(GameState state) {

		}

		@Override
		public void onErr(int code, String desc) {

		}
	};

	private void startPlayGame(){
		LogUtil.i("EZSDK", "startPlayGame");
		// Runs only while no default player is active. It clears that player's ready flags so the
		// check needs fresh successes from both views, replaces any earlier temporary player and
		// drops pending checks.
		if(isStreamSwitch() && mEzMedia==null){
			EZFrontCamareReady = false;
			EZRightCamareReady = false;
			//开启萤石
			if(mTempMedia!=null){
				mTempMedia.stopPlay();
				mTempMedia.release();
			}
			mHandler.removeCallbacksAndMessages(null);
			mTempMedia = new LiveMediaPlayer(room.getStreamMaster(), room.getStreamSlave());
			mTempMedia.setHandler(ezCallback);
			mTempMedia.startRealPlay();
			// Gives the default stream 2 s; ezCallback sends the check at once if both views
			// succeed sooner, and if either view is missing when the check runs, nothing is
			// swapped.
			mHandler.sendEmptyMessageDelayed(MSG_CHECK_EZ, 2000);
		}
	}

	private void stopPlayGame(){
		LogUtil.i("EZSDK", "stopPlayGame");
		// Runs only when no swap is pending, i.e. after a default-stream swap has cleared
		// mTempMedia; it resets CDN readiness before starting the new CDN player.
		if(isStreamSwitch() && mTempMedia==null){
			CDNFrontCamareReady = false;
			CDNRightCamareReady = false;
			//开始CDN
			mTempMedia = new LiveMediaPlayer(room.getStreamMasterV2(), room.getStreamSlaveV2());
			mTempMedia.setHandler(cdnCallback);
			mTempMedia.startRealPlay();
			// The CDN check swaps after 10 s whether or not the views are ready, or earlier once
			// both succeed.
			mHandler.sendEmptyMessageDelayed(MSG_CHECK_CDN, 10000);
		}
	}

	private void showLoadingView(){
		if(loadBufferView!=null && loadBufferView.getVisibility()!=VISIBLE){
			loadBufferView.setAlpha(1);
			loadBufferView.setVisibility(VISIBLE);
		}
	}

	private void hideLoadingView(){
		if(loadBufferView!=null && loadBufferView.getVisibility()==VISIBLE){
			// Fades out over 300 ms before hiding, so during the fade showLoadingView still sees
			// VISIBLE and leaves the view as it is.
			loadBufferView.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
				@Override
				public void run() {
					loadBufferView.setVisibility(GONE);
				}
			}).start();
		}
	}

	private boolean CDNFrontCamareReady = false;
	private boolean CDNRightCamareReady = false;
	private boolean EZFrontCamareReady = false;
	private boolean EZRightCamareReady = false;

	private MediaStatusChangeCallback cdnCallback = new MediaStatusChangeCallback() {
		@Override
		public void playStatus(int status, boolean right) {
			netOnce = false;
			switch (status){
				case MediaStatusChangeCallback.STATUS_NEED_RESTART:
					ClientProxy.onEvent(-8, "mediaPlayer auth err, please restart and retry", null);
					break;
				case MediaStatusChangeCallback.STATUS_SUCCESS:
					//单次播放成功
					if(right){
						CDNRightCamareReady = true;
					}else{
						CDNFrontCamareReady = true;
						hideLoadingView();
					}
					if(CDNFrontCamareReady && CDNRightCamareReady){
						// Brings a pending swap forward: a still-queued delayed check is replaced
						// by an immediate one. Without a queued check nothing is sent, so a
						// finished swap is not repeated.
						if(mHandler.hasMessages(MSG_CHECK_CDN)){
							mHandler.removeMessages(MSG_CHECK_CDN);
							mHandler.sendEmptyMessage(MSG_CHECK_CDN);
						}
					}
					invokeMediaStatusCallback(CDNFrontCamareReady, CDNRightCamareReady);
					break;
			}
		}
	};

	private MediaStatusChangeCallback ezCallback = new MediaStatusChangeCallback() {
		@Override
		public void playStatus(int status, boolean right) {
			netOnce = false;
			switch (status){
				case MediaStatusChangeCallback.STATUS_NEED_RESTART:
					ClientProxy.onEvent(-8, "mediaPlayer auth err, please restart and retry", null);
					break;
				case MediaStatusChangeCallback.STATUS_SUCCESS:
					//单次播放成功
					if(right){
						EZRightCamareReady = true;
					}else{
						EZFrontCamareReady = true;
						hideLoadingView();
					}
					if(EZFrontCamareReady && EZRightCamareReady){
						if(mHandler.hasMessages(MSG_CHECK_EZ)){
							mHandler.removeMessages(MSG_CHECK_EZ);
							mHandler.sendEmptyMessage(MSG_CHECK_EZ);
						}
					}
					invokeMediaStatusCallback(EZFrontCamareReady, EZRightCamareReady);
					break;
			}
		}
	};

	/**
	 * Maps the two flags to a code: both ready gives 3, front only 1, right only 2 and neither 0.
	 * Example: a front success followed by a right success reports 1, then 3.
	 */
	private void invokeMediaStatusCallback(boolean front, boolean right){
		if(mCameraStatusListener!=null){
			if(front && right){
				mCameraStatusListener.onCameraStatusChange(3);
			}else{
				if(front){
					mCameraStatusListener.onCameraStatusChange(1);
				}else if(right){
					mCameraStatusListener.onCameraStatusChange(2);
				}else{
					mCameraStatusListener.onCameraStatusChange(0);
				}
			}
		}
	}

	/**
	 * Runs on the main looper, so the swap checks change views and player fields on the UI thread.
	 */
	private Handler mHandler = new MediaHandler(Looper.getMainLooper());
	class MediaHandler extends Handler{
		public MediaHandler(Looper looper){
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_CHECK_EZ:
					// Swaps only if both default views succeeded: the CDN player is released and
					// nulled, and the temporary player takes the default slot with the current
					// surface.
					if(EZFrontCamareReady && EZRightCamareReady){
						//停止CDN流
						LogUtil.i("EZSDK", "停止CDN流，播放EZ流");
						if(mCDNMedia!=null){
							mCDNMedia.stopPlay();
							mCDNMedia.release();
							mCDNMedia = null;
						}
						if(mTempMedia!=null){
							mEzMedia = mTempMedia;
							mEzMedia.setSurfaceHold(mSurfaceHolder);
							mTempMedia = null;
						}
					}
					break;
				case MSG_CHECK_CDN:
					//停止EZ流
					LogUtil.i("EZSDK", "停止EZ流，播放CDN流");
					// Unlike the default check, this swap has no readiness condition: the default
					// player is released whenever one is held, and a waiting temporary player
					// replaces the CDN one.
					if(mEzMedia!=null){
						mEzMedia.stopPlay();
						mEzMedia.release();
						mEzMedia = null;
					}
					if(mTempMedia!=null){
						if(mCDNMedia!=null){
							mCDNMedia.stopPlay();
							mCDNMedia.release();
						}
						mCDNMedia = mTempMedia;
						mCDNMedia.setSurfaceHold(mSurfaceHolder);
						mTempMedia = null;
					}
					break;
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(detached){
			detached = false;
			registerNetworkReceiver();
			GameManagerImpl.getInstance().regist(gameStatusListener, true);
		}
	}

	boolean detached = false;

	@Override
	protected void onDetachedFromWindow() {
		// Lets onAttachedToWindow re-register only what this method removes.
		detached = true;
		GameManagerImpl.getInstance().regist(gameStatusListener, false);
		release();
		unRegisterNetworkReceiver();
		super.onDetachedFromWindow();
	}

	/**
	 * Starts true, so connectivity broadcasts are ignored until a player callback reports any
	 * status and clears it.
	 */
	boolean netOnce = true;

	private class NetReciever extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("EZSDK", "onReceive net");
			if(!netOnce && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					NetworkInfo mNetworkInfo = (NetworkInfo) bundle.get(ConnectivityManager.EXTRA_NETWORK_INFO);
					// A connected network recreates the held players; any other network state
					// shows the loading view and releases them.
					if(mNetworkInfo!=null && mNetworkInfo.isConnected()){
						LogUtil.d("EZSDK", "net isConnected  reCreate");
						reCreate();
					}else{
						showLoadingView();
						EzLiveSurfaceView.this.release();
					}
				}
			}
		}
	}

	private void registerNetworkReceiver(){
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		this.getContext().registerReceiver(mNetReceiver, mFilter);
	}

	private void unRegisterNetworkReceiver(){
		this.getContext().unregisterReceiver(mNetReceiver);
	}
}
