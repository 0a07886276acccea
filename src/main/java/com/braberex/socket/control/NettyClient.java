/*
 * Wraps a Netty client bootstrap that opens one TCP connection, splits the inbound stream into
 * length-prefixed frames, and hands each frame to a PacketHandler. connect starts an asynchronous
 * attempt whose result goes once to a ConnectCallback. Channel activity, errors and failed
 * connects all pass through notifyConnectEvent, which reports later drops by setting LinkState to
 * DISCONNECTED. closeConnection cancels a pending attempt and closes the channel, while release
 * also shuts down the event loop group and silences further reports.
 */
package com.braberex.socket.control;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.concurrent.Future;

public class NettyClient {

	private static final String TAG = "SocketThread";
	private static final String CHANNEL_TAG = TAG + ".Channel";

	private boolean released = false;
	private volatile boolean linked = false;

	private volatile Channel channel;
	private Bootstrap bootstrap;
	private String host;
	private int port;
	private ChannelFuture connectFuture;
	private PacketHandler packetHandler;
	private NioEventLoopGroup group;

	public NettyClient(String host, int port, PacketHandler packetHandler) {
		Log.d(TAG, "constructing " + TAG);
		this.host = host;
		this.port = port;
		this.packetHandler = packetHandler;

		initNetty();
	}

	/**
	 * Ignores a null host, a non-positive port or an unchanged address; otherwise it drops the
	 * current connection so that the next connect uses the new address.
	 */
	public void setAddress(String host, int port) {
		if (host == null || port <= 0
				|| (host.equals(this.host) && port == this.port)) {
			return;
		}
		this.host = host;
		this.port = port;
		closeConnection();
	}

	/**
	 * Receives each decoded frame.
	 */
	public static interface PacketHandler {
		void handlePacket(ByteBuf buf);
	}

	/**
	 * Forwards inbound frames and channel events to the client.
	 */
	private class NettyInboundHandler extends ChannelInboundHandlerAdapter {

		@Override
		public void channelRead(ChannelHandlerContext ctx, Object msg)
				throws Exception {
			Log.v(TAG, "channelRead");
			ByteBuf bf = (ByteBuf) msg;
			dispatchPacket(bf);
		}

		@Override
		public void channelActive(ChannelHandlerContext ctx) throws Exception {
			Log.i(TAG, "channelActive");
			super.channelActive(ctx);
			// Success of a connect is reported from here, not from the connect future, which only
			// stores the channel.
			notifyConnectEvent(true);
		}

		@Override
		public void channelInactive(ChannelHandlerContext ctx) throws Exception {
			Log.i(TAG, "channelInactive");
			super.channelInactive(ctx);
			notifyConnectEvent(false);
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
				throws Exception {
			super.exceptionCaught(ctx, cause);
			// An exception counts as a lost link; notifyConnectEvent ignores it if already
			// unlinked with no pending connect callback.
			notifyConnectEvent(false);
			Log.w(TAG, "exceptionCaught", cause);
		}

	}

	private void initNetty() {
		Log.d(TAG, "initNetty");
		bootstrap = new Bootstrap();
		bootstrap.channel(NioSocketChannel.class).handler(
				new ChannelInitializer() {

					@Override
					protected void initChannel(Channel channel)
							throws Exception {
						addHandlers((NioSocketChannel) channel);
					}

					protected void addHandlers(NioSocketChannel ch)
							throws Exception {

						ch.pipeline().addLast(
								new LengthFieldBasedFrameDecoder(1024 * 1000, 0, 4, 0,
										0));

						ch.pipeline().addLast(new NettyInboundHandler());
					}
				});

		group = new NioEventLoopGroup();
		bootstrap.group(group);

		// A connect that does not finish within 10 seconds reaches handleConnectResult as an
		// unsuccessful future.
		bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000);
		bootstrap.option(ChannelOption.SO_TIMEOUT, 30000);

		// Nagle's algorithm is off, so small frames such as heartbeats go out immediately.
		bootstrap.option(ChannelOption.TCP_NODELAY, true);
		bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
	}

	public boolean isChannelConnected() {
		// A channel that is not writable, for instance one with a full outbound buffer, also
		// counts as not connected.
		boolean connected = channel != null && channel.isOpen()
				&& channel.isWritable() && channel.isActive();
		Log.v(CHANNEL_TAG, "Channel is Connected = " + connected);
		if (!connected) {
			Log.d(CHANNEL_TAG,
					"" + channel
							+ "\n"
							+ (channel != null ? ("isOpen = "
									+ channel.isOpen() + "isWritable = "
									+ channel.isWritable() + "isActive = " + channel
										.isActive()) : "channel == null"));
		}
		return connected;
	}

	/**
	 * Told once whether a connect attempt succeeded.
	 */
	public static interface ConnectCallback {
		public void onConnected();

		public void onFailed();
	}

	private ConnectCallback connectCallback;
	private long connectStartTime;


	/**
	 * The callback receives at most one of onConnected or onFailed, and an exception thrown while
	 * starting the attempt counts as a failure.
	 */
	public void connect(ConnectCallback connectCallback) {
		Log.i(TAG, "connect");
		this.connectCallback = connectCallback;

		connectStartTime = System.currentTimeMillis();
		try {
			connectImpl();
		} catch (Exception e) {
			Log.w(TAG, "init failed", e);
			notifyConnectEvent(false);
		}
	}

	private boolean connecting;

	public boolean isConnecting() {
		return connecting;
	}

	private void connectImpl() {
		Log.d(TAG, " connecting remote Server -> " + host + ":" + port);
		connecting = true;

		if (bootstrap != null) {
			connectFuture = bootstrap.connect(host, port);
		}

		if (connectFuture == null) {
			Log.e(TAG, " channelFuture is null");
			connecting = false;
			return;
		}

		connectFuture.addListener(new ChannelFutureListener() {

			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				handleConnectResult(future);
			}

			public void handleConnectResult(ChannelFuture future) {
				// A connect cancelled by closeConnection reports nothing.
				if (future.isCancelled()) {
					return;
				}
				connecting = false;
				connectFuture.removeListener(this);

				if (!future.isSuccess()) {
					// Socket Connect Error
					Log.w(TAG, " connectImpl future is NOT success",
							future.cause());
					notifyConnectEvent(false);
				} else {
					// The channel is stored only on success; until then writeBuffer has no channel
					// to write to.
					channel = connectFuture.channel();
				}

			}
		});

	}

	/**
	 * 通知连接状态
	 * 
	 * @param linked
	 */
	private synchronized void notifyConnectEvent(boolean linked) {
		Log.d(TAG, " notifyConnectEvent linked:" + linked);

		// Only changes of linked, or a failure for a pending callback, are reported, and nothing
		// after release.
		if (released || (this.linked == linked && (linked || connectCallback == null))) {
			return;
		}

		this.linked = linked;

		// Trace: after connect, channelActive calls onConnected and clears the callback; a later
		// channelInactive finds no callback and sets LinkState DISCONNECTED. A failed first
		// connect instead calls onFailed and leaves LinkState untouched.
		if (connectCallback != null) {
			if (this.linked) {
				connectCallback.onConnected();
			} else {
				connectCallback.onFailed();
			}
			connectCallback = null;
		} else if (!this.linked) {
			LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
		}
	}

	public void closeConnection() {
		Log.i(TAG, "closeConnection");
		if (isConnecting()) {
			// An in-flight connect is cancelled, so it cannot complete later and set channel again.
			Log.e(TAG, "closing but isConnecting", new Throwable());
			if (connectFuture != null) {
				connectFuture.cancel(false);
			}
			connecting = false;
		}
		if (channel != null) {
			channel.disconnect();
			channel.close();
			channel = null;
		}
	}

	public void release() {
		Log.i(TAG, "releasing");
		// Set first, so the events caused by the close below are not reported.
		released = true;

		if (packetHandler != null) {
			packetHandler = null;
		}

		closeConnection();

		if (group != null) {
			try {
				// If a graceful shutdown runs out of memory, the group is shut down immediately
				// after a gc, and any failure there is ignored.
				group.shutdownGracefully();
				group.terminationFuture();
			} catch (OutOfMemoryError e) {
				System.gc();
				try {
					group.shutdown();
					group.terminationFuture();
				} catch (Exception ignored) {
				}
			}
			group = null;
		}

	}

	public void writeBuffer(ByteBuf buf) {
		Log.v(TAG, "write bytebuf");

		// channel must already be set by a successful connect; write failures are only logged and
		// never reported to callers.
		channel.writeAndFlush(buf).addListener(new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				handleWriteResult(future);
			}

			public void handleWriteResult(ChannelFuture future)
					throws Exception {
				if (!future.isSuccess()) {
					Throwable cause = future.cause();
					Log.e(TAG, "ChannelFuture Send Error", cause);
				}
				future.removeListener(this);
			}
		});
	}

	/**
	 * get the system timestamp that last time read something, or when the
	 * last connect started.
	 */
	public long getLastReceivedTime() {
		return connectStartTime;
	}

	private void dispatchPacket(ByteBuf buf) {
		connectStartTime = System.currentTimeMillis();
		if (packetHandler == null) {
			throw new RuntimeException("PacketDispatcher Can't be null!");
		}
		try {
			packetHandler.handlePacket(buf);
		} catch (Exception e) {
			Log.e(TAG, "Dispatch Packet ERROR:", e);
		}
	}

}
