/*
 * Holds the ad display flags and frequencies, which are read from JSON under their serialized
 * names, and two counters that have no serialized name. get() rebuilds the object from a JSON
 * string stored in preferences under PREFS_KEY. save() writes the whole object back to that same
 * key.
 */
package sk.talberel.musicandvideo.api

import app.prefs.PreferencesKt

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AppData(

    @SerializedName("displayInterstitialAd")
    val displayInterstitialAd: Boolean = true,

    @SerializedName("displayAdBanner")
    val displayBannerAd: Boolean = true,

    @SerializedName("startAdFrequency")
    val interstitialAdBootFrequency: Int = 1,

    @SerializedName("adFrequency")
    val interstitialAdFrequency: Int = 1,

    @SerializedName("prefer_huawei_ads")
    val preferHuaweiAds: Boolean = true,

    var interstitialAdBootCounter: Int = 1,

    var interstitialAdCounter: Int = 1,
) {
    /**
     * Wrapper that pairs a status string with the AppData payload.
     */
    class Response(
        val status: String,
        val data: AppData
    )

    companion object {
        const val PREFS_KEY = "app_data"

        fun get(): AppData {

            val json = PreferencesKt.getString(PREFS_KEY)
            // A missing or empty stored string gives a fresh instance with defaults: both flags
            // true, and both frequencies and both counters set to 1.
            return if (json.isNullOrEmpty()) AppData() else Gson().fromJson(json, AppData::class.java)
        }
    }

    /**
     * Serializes every field, counters included, so a counter change lasts only if save() is
     * called after it.
     */
    fun save() {
        Gson().toJson(this).also {
            PreferencesKt.putString(PREFS_KEY, it)
        }
    }
}
