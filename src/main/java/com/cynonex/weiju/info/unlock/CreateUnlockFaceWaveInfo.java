package com.cynonex.weiju.info.unlock;

/**
 * 新建的人脸声波开门凭证
 */
public class CreateUnlockFaceWaveInfo extends UnlockFaceWaveInfo {
}
