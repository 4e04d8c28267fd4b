/*
 * Singleton view over the channel pid and key; both getters read straight from
 * UnifySuperConstants, so their values change only where those constants are set.
 */
package com.fenbenex.supersdk.channel;

import com.fenbenex.supersdk.constants.UnifySuperConstants;

/**
 * The channel's pid and key, as read from assets/unify_setting.plugin.
 */
public class ChannelInfo {
    private static ChannelInfo instance;

    private ChannelInfo() {
    }

    public static ChannelInfo getInstance() {
        if (instance == null) {
            instance = new ChannelInfo();
        }
        return instance;
    }

    public String getPid() {
        return UnifySuperConstants.PID;
    }

    public String getPkey() {
        return UnifySuperConstants.PKEY;
    }
}
