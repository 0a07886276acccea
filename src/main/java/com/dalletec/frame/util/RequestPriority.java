package com.dalletec.frame.util;

/**
 * Priority of a request, set on the HTTP manager before it is sent: the thread priority of the
 * requests HttpManager sends after setPriority.
 */
public enum RequestPriority {
    LOW(Thread.MIN_PRIORITY),
    NORMAL(Thread.NORM_PRIORITY),
    HIGH(Thread.MAX_PRIORITY);

    public final int threadPriority;

    RequestPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
