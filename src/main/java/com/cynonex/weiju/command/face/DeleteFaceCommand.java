/*
 * Deletes one face-unlock entry by passing the face id and access token to the inherited
 * deleteFaceUnlock. The result comes back through a plain Info callback, which must be set before
 * execute runs.
 */
package com.cynonex.weiju.command.face;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.Info;

public class DeleteFaceCommand extends OpenApiCommand {
    private InfoCallback<Info> callback;
    private String faceId;

    public DeleteFaceCommand(Context context, String faceId) {
        super(context);
        this.faceId = faceId;
    }

    @Override
    protected void execute() {
        deleteFaceUnlock(context, getAccessToken(), faceId, callback);
    }

    public void setCallback(InfoCallback<Info> callback) {
        this.callback = callback;
    }
}
