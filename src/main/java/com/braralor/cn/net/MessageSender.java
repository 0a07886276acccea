package com.braralor.cn.net;

import com.braberex.socket.control.SocketThreadControl;
import com.squareup.wire.Message;

public class MessageSender {
    private static final String TAG = MessageSender.class.getSimpleName();

    /**
     * Try to send out one message.
     *
     * @param message the message to be sent
     * @return the result reported by the socket control
     */
    public static boolean send(Message message) {
        // Hands the message to the shared SocketThreadControl instance and returns whatever it
        // reports.
        return SocketThreadControl.getInstance().send(message);
    }
}
