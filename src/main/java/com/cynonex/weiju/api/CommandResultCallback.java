/*
 * Receives a command's outcome: the parsed result or a CommandError.
 */
package com.cynonex.weiju.api;

import com.cynonex.weiju.info.CommandError;

/**
 * 命令结果回调
 */
public interface CommandResultCallback<Result> {

    void onSuccess(Result result);

    void onFailure(CommandError commandError);
}
