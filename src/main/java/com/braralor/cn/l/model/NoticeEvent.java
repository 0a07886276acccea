package com.braralor.cn.l.model;

/**
 * EventBus signal, carrying nothing, that the update dialog was closed; Main then goes on with its
 * popup chain.
 */
public class NoticeEvent {
}
