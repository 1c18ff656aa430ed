/*
 * Copies a List into an array whose runtime component type is clazz, so callers get a real typed
 * array rather than Object[]; the array is sized exactly to the list.
 */
package com.dranonix.bclloglibrary.util;

import java.lang.reflect.Array;
import java.util.List;

public class BCLLogArrayUtil {

    /**
     * List 转为指定类型的数组
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> clazz) {
        T[] array = (T[]) Array.newInstance(clazz, list.size());
        return list.toArray(array);
    }
}
