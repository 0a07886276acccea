/*
 * Raw portrait data for the three avatar slots. Each slot is a PortraitDataBean of url and status,
 * which DynamicAvatarBean copies into its own PortraitBean objects. A getter returns null for a
 * slot that was never set.
 */
package com.braralor.cn.models.avatar;

public class DynamicAvatarDataBean {

    /**
     * playingPortrait : {"status":11}
     * successPortrait : {"status":11}
     * failurePortrait : {"status":11}
     */

    private PortraitDataBean playingPortrait;
    private PortraitDataBean successPortrait;
    private PortraitDataBean failurePortrait;

    public PortraitDataBean getPlayingPortrait() {
        return playingPortrait;
    }

    public void setPlayingPortrait(PortraitDataBean playingPortrait) {
        this.playingPortrait = playingPortrait;
    }

    public PortraitDataBean getSuccessPortrait() {
        return successPortrait;
    }

    public void setSuccessPortrait(PortraitDataBean successPortrait) {
        this.successPortrait = successPortrait;
    }

    public PortraitDataBean getFailurePortrait() {
        return failurePortrait;
    }

    public void setFailurePortrait(PortraitDataBean failurePortrait) {
        this.failurePortrait = failurePortrait;
    }

    /**
     * Static nested, so it can be created without an outer instance; the sample status 11 equals
     * DynamicAvatarBean.STATUS_UPLOADING.
     */
    public static class PortraitDataBean {
        /**
         * status : 11
         */
        public String url;
        public int status;
    }
}
