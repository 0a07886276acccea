package com.braralor.cn.event;

/**
 * Posted when a player confirms leaving the room, which ends the game.
 */
public class ExitRoomEvent {
}
