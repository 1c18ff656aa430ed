/*
 * Static wrappers that show a short toast, either from a string resource id or from literal text.
 */
package com.dranonix.baselibrary.baseutil;

import com.blankj.utilcode.util.ToastUtils;

/**
 * @desc 功能描述：Toast 工具
 */
public class BCLToastUtil {

    public static void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showToast(String text) {
        ToastUtils.showShort(text);
    }
}
