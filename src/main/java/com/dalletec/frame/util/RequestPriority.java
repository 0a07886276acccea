package com.dalletec.frame.util;

/**
 * Priority of a request, set on the HTTP manager before it is sent.
 */
public enum RequestPriority {
    LOW,
    NORMAL,
    HIGH
}
