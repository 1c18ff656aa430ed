/*
 * Generic response wrapper holding an integer code and a payload of type T; isSuccess is true only
 * when code equals 200, and DataBean is a nested payload shape whose fields only have getters.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * 阿里云设备服务调用的返回
 */
public class BaseAliResponse<T> implements Serializable {
    private int code;
    private T data;

    /**
     * Any other code, including the default of zero, counts as failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int result;
        private int stats;
        /**
         * Each array getter returns the stored array itself, which is null until something fills
         * it.
         */
        private String[] paramArray;
        private String[] audio_name;
        private int select_type_count;
        private int[] select_type_list;
        private int[] x;
        private int[] y;

        public int getResult() {
            return result;
        }

        public int getStats() {
            return stats;
        }

        public String[] getParamArray() {
            return paramArray;
        }

        public String[] getAudio_name() {
            return audio_name;
        }

        public int getSelect_type_count() {
            return select_type_count;
        }

        public int[] getSelect_type_list() {
            return select_type_list;
        }

        public int[] getX() {
            return x;
        }

        public int[] getY() {
            return y;
        }
    }
}
