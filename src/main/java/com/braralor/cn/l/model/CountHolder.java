package com.braralor.cn.l.model;

/**
 * EventBus event that a count changed; the catch-record list reloads its first page on it.
 */
public class CountHolder {
    public int count;
}
