package com.braralor.cn.l.model;

/**
 * EventBus signal, carrying nothing, that the debris screen was left; Main then refreshes its
 * debris state.
 */
public class SignalEvent {
}
