/*
 * Provides one shared key-value store backed by MMKV, holding typed values under string keys or
 * under Android string resource IDs that are first resolved to their text. The companion sets the
 * MMKV root directory under the app's files directory, and get() lazily builds the single
 * instance. loadConfig must run before any read or write to open a store. Until then the setters
 * do nothing and most getters return null. Short and Double values are stored as text through
 * setString and parsed back on read. Every Int-key overload resolves the resource string and
 * delegates to its String-key counterpart.
 */
package com.dranonix.datacenter.local

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.dranonix.baselibrary.config.ApplicationConfigHelper

class BCLSharePreferenceConfig private constructor() : BCLSharePreference {
    /**
     * Stays null until loadConfig opens a store. Each accessor goes through ?., so calls made
     * before that are silent no-ops; getDouble instead returns its default.
     */
    private var mmkv: MMKV? = null

    companion object {

        /**
         * Runs when the class's companion is initialised, so MMKV.initialize always precedes the
         * mmkvWithID calls in loadConfig.
         */
        init {
            val rootDir = ApplicationConfigHelper.mApplication.filesDir.absolutePath + "/dranonixConfig"
            MMKV.initialize(rootDir)
        }

        @Volatile
        private var instance: BCLSharePreferenceConfig? = null
        private fun setInstance(config: BCLSharePreferenceConfig?) {
            this@Companion.instance = config
        }

        private fun getInstance(): BCLSharePreferenceConfig? {
            if (instance == null) {
                synchronized(BCLSharePreferenceConfig::class) {
                    if (instance == null) {
                        setInstance(BCLSharePreferenceConfig())
                    }
                }
            }
            return instance
        }
        @Synchronized
        fun get(): BCLSharePreferenceConfig{
            return getInstance()!!
        }
    }

    override fun loadConfig() {
        // Multi-process mode lets other processes of the app share this store. Calling loadConfig
        // again swaps the handle, so later calls use the new store.
        this.mmkv = MMKV.mmkvWithID("TDSharePreference", MMKV.MULTI_PROCESS_MODE)
    }

    override fun loadConfig(storeName: String) {
        // An empty name falls back to the default store rather than opening one with an empty ID.
        if (TextUtils.isEmpty(storeName)) {
            loadConfig()
        } else {
            this.mmkv = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE)
        }
    }

    override fun setString(key: String?, value: String?) {
        mmkv?.apply {
            encode(key, value)
        }
    }

    override fun setInt(key: String?, value: Int) {
        mmkv?.apply {
            encode(key,value)
        }
    }

    override fun setBoolean(key: String?, value: Boolean) {
        mmkv?.apply {
            encode(key, value)
        }
    }

    override fun setByte(key: String?, value: ByteArray) {
        mmkv?.encode(key, value)
    }

    override fun setShort(key: String?, value: Short) {
        // Kept as decimal text, for example 42 becomes "42", which getShort later parses.
        setString(key, value.toString())
    }

    override fun setLong(key: String?, value: Long) {
        mmkv?.apply {
            encode(key, value)
        }
    }

    override fun setFloat(key: String?, value: Float) {
        mmkv?.apply {
            encode(key, value)
        }
    }

    override fun setDouble(key: String?, value: Double) {
        setString(key, value.toString())
    }

    override fun setString(key: Int?, value: String?) {
        // A null resource ID passes a null key through instead of resolving anything.
        setString(key?.let { ApplicationConfigHelper.mApplication.getString(it) }, value)
    }

    override fun setInt(key: Int, value: Int) {
        setInt(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun setBoolean(key: Int, value: Boolean) {
        setBoolean(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun setByte(key: Int, value: ByteArray) {
        setByte(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun setShort(key: Int, value: Short) {
        setShort(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun setLong(key: Int, value: Long) {
        setLong(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun setFloat(key: Int, value: Float) {
        setFloat(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun setDouble(key: Int, value: Double) {
        setDouble(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getString(key: String?, value: String): String? {
        return mmkv?.decodeString(key, value)
    }

    override fun getInt(key: String?, value: Int): Int? {
        return mmkv?.decodeInt(key, value)
    }

    override fun getBoolean(key: String?, value: Boolean): Boolean? {
        return mmkv?.decodeBool(key, value)
    }

    override fun getByte(key: String?, value: ByteArray?): ByteArray? {
        return try {
            // Any exception from decoding yields the caller's default instead of propagating.
            mmkv?.decodeBytes(key, value)
        } catch (e: Exception) {
            value
        }
    }

    override fun getShort(key: String?, value: Short): Short? {
        return try {
            // A missing key decodes to "", and "".toShort() throws, so the default is returned. If
            // no store is open, the result is null rather than the default.
            getString(key, "")?.toShort()
        } catch (e: Exception) {
            value
        }
    }

    override fun getLong(key: String?, value: Long): Long? {
        return mmkv?.decodeLong(key, value)
    }

    override fun getFloat(key: String?, value: Float): Float? {
        return mmkv?.decodeFloat(key, value)
    }

    override fun getDouble(key: String?, value: Double): Double? {
        return try {
            // The !! turns an unopened store into an exception, which the catch maps to the
            // default, as it does for a missing key ("") or unparsable text.
            getString(key, "")!!.toDouble()
        } catch (e: Exception) {
            value
        }
    }

    override fun getString(key: Int, value: String): String? {
        return getString(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getInt(key: Int, value: Int) : Int?{
        return getInt(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getBoolean(key: Int, value: Boolean) : Boolean?{
        return getBoolean(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getByte(key: Int, value: ByteArray) : ByteArray?{
        return getByte(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getShort(key: Int, value: Short) : Short?{
        return getShort(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getLong(key: Int, value: Long) : Long?{
        return getLong(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getFloat(key: Int, value: Float) : Float?{
        return getFloat(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun getDouble(key: Int, value: Double) : Double?{
        return getDouble(ApplicationConfigHelper.mApplication.getString(key), value)
    }

    override fun remove(key: String?) {
        mmkv?.removeValueForKey(key)
    }

    override fun clear() {
        mmkv?.clearAll()
    }

    /**
     * Removes each key in turn through the single-key overload, so an unopened store makes this a
     * no-op.
     */
    override fun remove(vararg keys: String) {
        keys.forEach {
            remove(it)
        }
    }
}
