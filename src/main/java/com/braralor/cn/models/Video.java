/*
 * Describes a recording by start time, integer duration, live key and machine stream name.
 */
package com.braralor.cn.models;

public class Video {

    public long startTime;

    public int duration;

    public String livekey;

    public String machineStream;

}
