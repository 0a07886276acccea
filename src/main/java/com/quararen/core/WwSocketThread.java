/*
 * Maintains one Netty TCP client connection to a changeable host and port, splits incoming bytes
 * into length-prefixed frames and hands each frame to a PacketDispatcher. connect starts an
 * asynchronous connect whose listener stores the channel. Channel lifecycle events and connect
 * failures all go through notifyConnectEvent, which reports the first result to a per-call
 * ChannelLinkListener or, when none is set, reports disconnects to the global
 * WwLinkStatusDispatcher. closeConnection cancels a pending connect and closes the channel.
 * release stops all further notifications and shuts down the event loop, so the instance cannot be
 * used again.
 */
package com.quararen.core;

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

/**
 *
 * 写好定义接口
 * 1. 发送
 * 2. 接收
 * 3. 连接
 * 4. 关闭
 * 6. 释放
 */
public class WwSocketThread {
    private static final String TAG = "WwSocketThread";

    private static final String TAGChannel = TAG + ".Channel";

    private String host;
    
    private int port;

    private NioEventLoopGroup loopGroup;

    private PacketDispatcher packetDispatcher;

    private Bootstrap clientBootstrap;

    private ChannelLinkListener channelLinkListener;

    private boolean released = false;//释放标志，释放后不再通知连接状态

    /**
     * Last link state reported; notifyConnectEvent compares against it to suppress repeated
     * notifications.
     */
    private volatile boolean linked = false;

    /**
     * True from the start of connectImpl until its future completes or closeConnection cancels it.
     */
    private boolean isConnecting;

    private ChannelFuture channelFuture;
    
    /**
     * Set only by a successful connect future and cleared by closeConnection.
     */
    private volatile Channel channel;
    
    /**
     * Wall-clock millis, refreshed on each connect call and each received frame; callers read it
     * through getLastReceived.
     */
    private long lastReceived;

    public WwSocketThread(String host, int port, PacketDispatcher packetDispatcher) {
        Log.d(TAG, "constructing WwSocketThread");

        this.host = host;
        this.port = port;
        this.packetDispatcher = packetDispatcher;

        initNetty();
    }

    /**
     * Ignores a null host or a non-positive port, and drops the current connection only when the
     * target really changes; it does not reconnect, so the caller must call connect again.
     */
    public void updateHost(String host, int port) {
        if (host == null ||
                port <= 0) {
            return;
        }
        if (!host.equals(this.host) || port != this.port) {
            this.host = host;
            this.port = port;
            closeConnection();
        }


    }


    private void initNetty() {
        Log.d(TAG, "initNetty");

        clientBootstrap = new Bootstrap();
        clientBootstrap.channel(NioSocketChannel.class).handler(new ChannelInitializer<NioSocketChannel>() {
            @Override
            protected void initChannel(NioSocketChannel channel) throws Exception {
                //长度域解码：长度字段为前4字节，帧最大1024000字节，不剥离长度字段
                channel.pipeline().addLast(new LengthFieldBasedFrameDecoder(1024000, 0, 4, 0, 0));
                // The length value counts only the bytes after the header, so a header value of 8
                // yields a 12-byte frame, header included, for this handler.
                channel.pipeline().addLast(new ChannelHandler());
            }
        });
        loopGroup = new NioEventLoopGroup();
        clientBootstrap.group(loopGroup);
        clientBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10 * 1000);
        clientBootstrap.option(ChannelOption.SO_TIMEOUT, 30 * 1000);
        clientBootstrap.option(ChannelOption.TCP_NODELAY, true);
        clientBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
    }


    
    public boolean isConnected() {
        // All four checks must hold; a channel whose outbound buffer is above Netty's high water
        // mark reports not writable and counts as disconnected here.
        boolean isConnected = channel != null && channel.isOpen() && channel.isWritable() && channel.isActive();
        Log.v(TAGChannel, "Channel is Connected = " + isConnected);
        if (!isConnected) {
            Log.d(TAGChannel, channel + "\n" + (channel == null ? "channel == null" : ("isOpen = " + channel.isOpen()+ "isWritable = " + channel.isWritable() + "isActive = " + channel.isActive())));
        }
        return isConnected;
    }
    /**
     * @param channelLinkListener 连接监听，可能为空
     */
    public void connect(ChannelLinkListener channelLinkListener) {
        Log.i(TAG, "connect");
        // Only the first result after this call reaches the listener, because notifyConnectEvent
        // clears it.
        this.channelLinkListener = channelLinkListener;
        lastReceived = System.currentTimeMillis();
        try {
            connectImpl();
        } catch (Exception e) {
            Log.w(TAG, "init failed", e);
            // A synchronous failure is reported the same way as an asynchronous one.
            notifyConnectEvent(false);
        }
    }

    public boolean isConnecting() {
        return isConnecting;
    }


    private void connectImpl() {
        Log.d(TAG, " connecting remote Server -> " + host + ":" + port);
        isConnecting = true;
        if (clientBootstrap != null) {
            channelFuture = clientBootstrap.connect(host, port);
        }
        if (channelFuture == null) {
            Log.e(TAG, " channelFuture is null");
            isConnecting = false;
        } else {
            channelFuture.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    future.removeListener(this);
                    // Results from a future replaced by a newer connect, or cancelled by
                    // closeConnection, are dropped so they cannot overwrite current state.
                    if (future != channelFuture || future.isCancelled()) {
                        return;
                    }
                    if (!future.isSuccess()) {
                        Log.w(TAG, " connectImpl future is NOT success", future.cause());
                        // Notified before isConnecting is cleared, so notifyConnectEvent still
                        // reports the failure even when linked is already false.
                        notifyConnectEvent(false);
                        isConnecting = false;
                    }else{
                        isConnecting = false;
                        // Success is not notified here; channelActive does that.
                        channel = future.channel();
                    }
                }
            });
        }

    }

    /**
     * Synchronized because it is called both from caller threads and from the Netty event loop.
     */
    private synchronized void notifyConnectEvent(boolean linked) {
        Log.d(TAG, " notifyConnectEvent linked:" + linked);
        if (released) {
            return;
        }
        // A failure of a pending connect is reported even though linked is still false; other
        // repeats of the same state return here.
        if (this.linked == linked && !(isConnecting && !linked)) { //状态未变化时不重复通知
            return;
        }
        this.linked = linked;
        if (channelLinkListener != null) {
            if (this.linked) {
                channelLinkListener.onConnectSucceed();
            } else {
                channelLinkListener.onConnectionError();
            }
            // Cleared so each listener fires at most once.
            channelLinkListener = null;
        } else {
            //只有当未置ChannelLinkListener时，才去通知全局
            if (!this.linked) {
                // Only disconnects go to the global dispatcher; a successful link without a
                // listener is recorded in linked but not broadcast.
                WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
            }
        }


    }

    public void closeConnection() {
        Log.i(TAG, "closeConnection");
        // A pending connect is cancelled so it cannot complete later and set channel again.
        if (isConnecting()) {
            Log.e(TAG, "closing but isConnecting", new Throwable());
            if (channelFuture != null) {
                // The future's listener sees isCancelled and returns without notifying.
                channelFuture.cancel(false);
            }
            isConnecting = false;
        }
        if (channel != null) {
            channel.disconnect();
            // Closing makes Netty call channelInactive, which reports the disconnect unless
            // release already ran.
            channel.close();
            channel = null;
        }
    }

    /**
     * 内部把所有的东西都释放了，当前这个Connection不可再使用了
     */
    public void release() {
        Log.i(TAG, "releasing");
        // Set before closeConnection so the channelInactive caused by closing reports nothing.
        released = true;
        if (packetDispatcher != null) {
            packetDispatcher = null;
        }
        closeConnection();

        if (loopGroup != null) {
            try {
                loopGroup.shutdownGracefully();
                // shutdownGracefully runs asynchronously; terminationFuture only returns a future
                // and does not wait for termination.
                loopGroup.terminationFuture();
            } catch (OutOfMemoryError oomError) {
                System.gc();
                try {
                    loopGroup.shutdown();
                    loopGroup.terminationFuture();
                } catch (Exception ex) {
                }
            }
            loopGroup = null;
        }
    }

    public void send(ByteBuf buf) {
        Log.v(TAG, "write bytebuf");
        // The write completes asynchronously; a failure is only logged and does not change the
        // link state.
        channel.writeAndFlush(buf).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (!future.isSuccess()) {
                    Log.e(TAG, "ChannelFuture Send Error", future.cause());
                }
                future.removeListener(this);
            }
        });
    }
    
    private class ChannelHandler extends ChannelInboundHandlerAdapter {
        
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            Log.v(TAG, "channelRead");
            // Each message is one complete frame produced by the length decoder.
            channelReceived((ByteBuf) msg);
        }
        
        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            Log.i(TAG, "channelActive");
            super.channelActive(ctx);
            // This, not the connect future listener, reports a successful link.
            notifyConnectEvent(true);
        }
        
        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            Log.i(TAG, "channelInactive");
            super.channelInactive(ctx);
            notifyConnectEvent(false);
        }
        
        
        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            super.exceptionCaught(ctx, cause);
            // super passes the exception on down the pipeline; the link is then reported as down.
            notifyConnectEvent(false);
            Log.w(TAG, "exceptionCaught", cause);
        }
    }

    public long getLastReceived() {
        return lastReceived;
    }

    private void channelReceived(ByteBuf byteBuf) {
        // Updated before the dispatcher check, so even a frame that cannot be dispatched counts as
        // received.
        lastReceived = System.currentTimeMillis();

        if (packetDispatcher == null) {
            // After release the dispatcher is null; Netty routes this exception to
            // exceptionCaught, whose notification is ignored because released is set.
            throw new RuntimeException("PacketDispatcher Can't be null!");
        }
        try {
            // Dispatcher exceptions are caught here so a bad packet does not reach exceptionCaught
            // and mark the link down.
            packetDispatcher.onDispatch(byteBuf);
        } catch (Exception ex) {
            Log.e(TAG, "Dispatch Packet ERROR:", ex);
        }
    }


    /**
     * At most one of these methods is called per connect call.
     */
    public interface ChannelLinkListener {
        /**
         * 连接成功
         */
        void onConnectSucceed();

        /**
         * 连接失败
         */
        void onConnectionError();

    }

    /**
     * 数据包分发器，抽象
     */
    public interface PacketDispatcher {
        /**
         * Receives each whole frame, including its 4-byte length header.
         */
        void onDispatch(ByteBuf byteBuf);
    }

}
