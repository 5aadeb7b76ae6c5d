// Stand-in for the maker's common module (com.common.module.storage.AppPref), which no registry
// serves: the app's settings, kept in one SharedPreferences file.
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

class AppPref private constructor(context: Context) {

    @get:JvmName("sharedPreferencesValue")
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + ".app_pref", Context.MODE_PRIVATE)

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, defaultValue: T): T = when (defaultValue) {
        is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
        is Int -> sharedPreferences.getInt(key, defaultValue)
        is Long -> sharedPreferences.getLong(key, defaultValue)
        is Float -> sharedPreferences.getFloat(key, defaultValue)
        is String -> sharedPreferences.getString(key, defaultValue)
        else -> throw IllegalArgumentException("Unsupported type for $key")
    } as T

    fun <T> setValue(key: String, value: T) {
        val editor = sharedPreferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported type for $key")
        }
        editor.apply()
    }

    companion object {
        private lateinit var appPref: AppPref

        /** Called once from the Application's onCreate, before any read. */
        fun initialize(context: Context) {
            appPref = AppPref(context.applicationContext)
        }

        fun getInstance(): AppPref = appPref

        @get:JvmName("instanceValue")
        val instance: AppPref
            get() = appPref
    }
}
