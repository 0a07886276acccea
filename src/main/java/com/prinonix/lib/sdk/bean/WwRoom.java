/*
 * Room snapshot of ids, state, stream strings, the current user and a wawa; available() judges
 * usability from id, uid, state and the wawa. The only setters, for state, user and streamPlayer,
 * match the three values WwRoomDataMessage.convert fills, so only those can change after parsing.
 */
package com.prinonix.lib.sdk.bean;

public class WwRoom {
    private int id;
    private int state;
    private int uid;
    private String streamMaster;
    private String streamSlave;
    private String streamMasterV2;
    private String streamSlaveV2;
    // 玩家端流
    private String streamPlayer;
    // 所有的流
    private String stream;
    // the app's Room parses "wawa" into its own Wawa (Gson takes one field per name)
    private transient WwWawa wawa;
    private WwUser user;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getUid() {
        return uid;
    }

    public String getStreamMaster() {
        return streamMaster;
    }

    public String getStreamSlave() {
        return streamSlave;
    }

    public String getStreamMasterV2() {
        return streamMasterV2;
    }

    public String getStreamSlaveV2() {
        return streamSlaveV2;
    }

    public String getStreamPlayer() {
        return streamPlayer;
    }

    public String getStream() {
        return stream;
    }

    public WwWawa getWawa() {
        return wawa;
    }

    public WwUser getUser() {
        return user;
    }

    /**
     * Null-tolerant form of the check: a null room counts as unavailable.
     */
    public static boolean available(WwRoom room) {
        return room != null && room.available();
    }

    /**
     * Reads the wawa through getWawa(), so an overriding subclass supplies it; e.g. id 5, uid 0,
     * state 1 and a wawa with id 3 and a name gives true, while the same room with state 0 gives
     * false.
     */
    public boolean available() {
        return id > 0 && uid >= 0 && getWawa() != null && getWawa().isAvailable() && !isEliminate();
    }

    // room.state <= 0的房间直接丢弃
    private boolean isEliminate() {
        return state <= 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUser(WwUser user) {
        this.user = user;
    }

    public void setStreamPlayer(String streamPlayer) {
        this.streamPlayer = streamPlayer;
    }
}
