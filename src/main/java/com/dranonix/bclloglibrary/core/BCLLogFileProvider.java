package com.dranonix.bclloglibrary.core;

import androidx.core.content.FileProvider;

/**
 * 文件分享的FileProvider
 */
public class BCLLogFileProvider extends FileProvider {
}
