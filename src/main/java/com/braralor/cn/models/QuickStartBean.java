/*
 * Mutable holder for a quick-start result: numeric id, state and uid, three stream names, a stream
 * field and a nested Wawa object. Each field is read and written only through its getter and
 * setter. The getters return whatever was last stored, with no checks and no defaults beyond
 * Java's zero and null.
 */
package com.braralor.cn.models;

import com.braralor.cn.models.core.Wawa;

public class QuickStartBean {

    /**
     * id : 70
     * state : 0
     * uid : 0
     * streamMaster : HLS_43IUIIDas111_master
     * streamSlave : HLS_43IUIIDas111_slave
     * streamPlayer : HLS_43IUIIDas111_player
     * stream : 0
     */

    private int id;
    private int state;
    private int uid;
    private String streamMaster;
    private String streamSlave;
    private String streamPlayer;
    /**
     * Declared as a String even though the sample value above is 0, so any numeric use needs
     * parsing.
     */
    private String stream;

    private Wawa wawa;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getStreamMaster() {
        return streamMaster;
    }

    public void setStreamMaster(String streamMaster) {
        this.streamMaster = streamMaster;
    }

    public String getStreamSlave() {
        return streamSlave;
    }

    public void setStreamSlave(String streamSlave) {
        this.streamSlave = streamSlave;
    }

    public String getStreamPlayer() {
        return streamPlayer;
    }

    public void setStreamPlayer(String streamPlayer) {
        this.streamPlayer = streamPlayer;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public Wawa getWawa() {
        return wawa;
    }

    public void setWawa(Wawa wawa) {
        this.wawa = wawa;
    }
}
