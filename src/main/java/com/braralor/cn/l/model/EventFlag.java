package com.braralor.cn.l.model;

/**
 * EventBus signal, carrying nothing, that a shipment was requested and prize lists are stale.
 */
public class EventFlag {
}
