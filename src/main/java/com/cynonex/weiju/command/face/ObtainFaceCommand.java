/*
 * Fetches one face-unlock entry by face id through the inherited getFaceUnlock, with the access
 * token read at execute time. Set the FaceInfo callback before execute, since it is read then.
 */
package com.cynonex.weiju.command.face;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.face.FaceInfo;

public class ObtainFaceCommand extends OpenApiCommand {
    private InfoCallback<FaceInfo> callback;
    private String faceId;

    public ObtainFaceCommand(Context context, String faceId) {
        super(context);
        this.faceId = faceId;
    }

    @Override
    protected void execute() {
        getFaceUnlock(context, getAccessToken(), faceId, callback);
    }

    public void setCallback(InfoCallback<FaceInfo> callback) {
        this.callback = callback;
    }
}
