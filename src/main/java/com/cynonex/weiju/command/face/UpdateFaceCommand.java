/*
 * Creates face-unlock data for a user through the inherited createFaceUnlockInfo. It sends the
 * user id, face URL, image URLs and an effect-to-expiry time window. The window comes only from
 * the two setters, and if they are not called both times are sent as 0.
 */
package com.cynonex.weiju.command.face;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.face.FaceInfo;

import java.util.List;

public class UpdateFaceCommand extends OpenApiCommand {

    private InfoCallback<FaceInfo> callback;
    private String userId;
    private String faceUrl = null;
    private long effectTime;
    private long expiredTime;
    private List<String> imageUrls;

    public UpdateFaceCommand(Context context, String userId, List<String> imageUrls, String faceUrl) {
        super(context);
        this.userId = userId;
        this.imageUrls = imageUrls;
        this.faceUrl = faceUrl;
    }

    @Override
    protected void execute() {
        createFaceUnlockInfo(context, getAccessToken(), userId, faceUrl, effectTime, expiredTime, imageUrls, callback);
    }

    public void setCallback(InfoCallback<FaceInfo> callback) {
        this.callback = callback;
    }

    /**
     * The value is stored as given, so its time unit must be whatever createFaceUnlockInfo
     * expects.
     */
    public void setEffect_time(long effect_time) {
        this.effectTime = effect_time;
    }

    public void setExpired_time(long expired_time) {
        this.expiredTime = expired_time;
    }
}
