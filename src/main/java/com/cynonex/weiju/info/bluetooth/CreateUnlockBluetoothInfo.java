package com.cynonex.weiju.info.bluetooth;

/**
 * 新建的蓝牙开门凭证
 */
public class CreateUnlockBluetoothInfo extends UnlockBluetoothInfo {
}
