package com.dalletec.frame.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes for startActivityForResult that no other caller gets. Codes stay within
 * the lower 16 bits that FragmentActivity allows.
 */
public final class RequestCodeGenerator {
    private static final AtomicInteger next = new AtomicInteger(0x1000);

    private RequestCodeGenerator() {
    }

    public static int next() {
        return next.getAndIncrement() & 0xFFFF;
    }
}
