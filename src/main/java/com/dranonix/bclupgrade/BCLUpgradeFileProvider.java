package com.dranonix.bclupgrade;

import androidx.core.content.FileProvider;

/**
 * 把下载的安装包交给系统安装程序
 */
public class BCLUpgradeFileProvider extends FileProvider {
}
