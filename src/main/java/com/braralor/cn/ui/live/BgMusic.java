/*
 * Lists five background music tracks, each pairing a number with an audio file name, and turns a
 * number from 1 to 5 into a track or its file name.
 */
package com.braralor.cn.ui.live;

import android.support.annotation.IntRange;

/**
 * 背景音乐列表
 */
public enum BgMusic {
    Music1(0,"game_bg_music_star.mp3"), //星空
    Music2(1,"game_bg_music_moon.mp3"), //月亮
    Music3(2,"game_bg_music_sun.mp3"), //太阳
    Music4(3,"game_bg_music_crown.mp3"), //皇冠
    Music5(4,"game_bg_music_scepter.mp3"); //权杖

    private int musicId;
    private String fileName;
    BgMusic(int musicId, String fileName) {
        this.musicId = musicId;
        this.fileName = fileName;
    }

    public int getMusicId() {
        return musicId;
    }
    public String getFileName() {
        return fileName;
    }

    /**
     * Matches on the switch cases, not on the musicId field: fromId(1) gives Music1, whose
     * getMusicId() is 0. Any other value, such as 0 or 6, throws IllegalArgumentException.
     */
    public static BgMusic fromId(int musicId){
        switch (musicId){
            case 1:
                return Music1;
            case 2:
                return Music2;
            case 3:
                return Music3;
            case 4:
                return Music4;
            case 5:
                return Music5;

            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Catches the exception from fromId, so an id outside 1 to 5 yields an empty string instead of
     * throwing.
     */
    public static String fileNameOf(@IntRange(from = 1L, to = 5L)int musicId) {
        String fileName = "";
        try {
            BgMusic music = fromId(musicId);
            fileName = music.getFileName();
        } catch (Exception ign) {
        }
        return fileName;
    }

    /**
     * Same result as fileNameOf(1).
     */
    public static String getDefaultFileName(){
        return Music1.getFileName();
    }

}
