/*
 * Declares a typed key/value storage contract: eight value types each get a setter and a getter in
 * both a String-key and an Int-key form, alongside removal, clearing and two loadConfig entry
 * points.
 */
package com.dranonix.datacenter.local

/**
 * App-internal key/value storage. Overloads taking an Int key resolve it as a
 * string resource id whose text is used as the stored key.
 */
interface BCLSharePreference {
    fun setString(key: String?, value: String?)
    fun setInt(key: String?, value: Int)
    fun setBoolean(key: String?, value: Boolean)
    /**
     * The byte overloads store a whole non-null ByteArray, not a single Byte.
     */
    fun setByte(key: String?, value: ByteArray)
    fun setShort(key: String?, value: Short)
    fun setLong(key: String?, value: Long)
    fun setFloat(key: String?, value: Float)
    fun setDouble(key: String?, value: Double)
    /**
     * Only this Int-key overload takes a nullable key; every other Int-key method requires a
     * non-null Int.
     */
    fun setString(key: Int?, value: String?)
    fun setInt(key: Int, value: Int)
    fun setBoolean(key: Int, value: Boolean)
    fun setByte(key: Int, value: ByteArray)
    fun setShort(key: Int, value: Short)
    fun setLong(key: Int, value: Long)
    fun setFloat(key: Int, value: Float)
    fun setDouble(key: Int, value: Double)
    /**
     * Every getter returns a nullable result, so callers must handle null even when the second
     * argument is non-null.
     */
    fun getString(key: String?, value: String): String?
    fun getInt(key: String?, value: Int): Int?
    fun getBoolean(key: String?, value: Boolean): Boolean?
    fun getByte(key: String?, value: ByteArray?): ByteArray?
    fun getShort(key: String?, value: Short): Short?
    fun getLong(key: String?, value: Long): Long?
    fun getFloat(key: String?, value: Float): Float?
    fun getDouble(key: String?, value: Double): Double?
    fun getString(key: Int, value: String): String?
    fun getInt(key: Int, value: Int): Int?
    fun getBoolean(key: Int, value: Boolean): Boolean?
    fun getByte(key: Int, value: ByteArray): ByteArray?
    fun getShort(key: Int, value: Short): Short?
    fun getLong(key: Int, value: Long): Long?
    fun getFloat(key: Int, value: Float): Float?
    fun getDouble(key: Int, value: Double): Double?
    fun remove(key: String?)
    /**
     * A call with exactly one String resolves to the non-vararg remove(String?), since Kotlin
     * prefers a non-vararg overload.
     */
    fun remove(vararg keys: String)
    fun clear()
    fun loadConfig()
    fun loadConfig(storeName: String)
}
