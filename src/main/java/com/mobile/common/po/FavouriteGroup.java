package com.mobile.common.po;

import com.mobile.datasdk.bean.Channel;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable favourites group: id, name, a channel count and a list of channels. The count and
 * the list are set separately, and nothing here keeps the count equal to the list size.
 */
public class FavouriteGroup implements Serializable {
    private String groupId;
    private String groupName;
    private int channelCount;
    private List<Channel> channels;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
