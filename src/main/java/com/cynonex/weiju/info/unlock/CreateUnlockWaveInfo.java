package com.cynonex.weiju.info.unlock;

/**
 * 新建的声波开门凭证
 */
public class CreateUnlockWaveInfo extends UnlockWaveInfo {
}
