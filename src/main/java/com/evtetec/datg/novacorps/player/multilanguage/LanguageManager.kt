/*
 * Saves the user's chosen audio language, audio name, subtitle language and subtitle MIME type in
 * private SharedPreferences and uses them to pick default track positions.
 * getDefaultAudioAndTextPosition first looks for the stored choices among the offered tracks. It
 * then falls back to region and content-language rules, settling audio before subtitles because
 * the subtitle rule depends on which audio was chosen.
 */
package com.evtetec.datg.novacorps.player.multilanguage

import android.content.Context
import android.content.SharedPreferences
import com.evtetec.datg.walkman.model.AudioTrack
import com.evtetec.datg.walkman.model.BaseTrack
import com.evtetec.datg.walkman.model.OffTextTrack
import com.evtetec.datg.walkman.model.TextTrack

/**
 * Stores the user's language preferences and picks fallback audio and subtitle tracks
 */
class LanguageManager(val context: Context, private val regionForeignLanguagePreference: String? = null, private val contentOriginalLanguage: String? = null, private val regionPrimaryLanguage: String? = null) : LanguageRepository {

    /**
     * Lazy, so the preferences file is opened only on the first read or write.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Runs three searches and prefers language plus name, then language plus MIME type, then
     * language alone, returning null when nothing matches. Kotlin's nullable equals treats two
     * nulls as equal, so a null nameTrack matches only tracks whose name is also null. Example:
     * tracks [en/Main, en/Commentary] with language en and name Commentary give 1, and with no
     * name they give 0.
     */
    private fun getTrackPosition(list : List<BaseTrack>, languageTrack : String?, mimeTypeTrack : String? = null, nameTrack : String? = null): Int? {
        val positionLanguageAndName = list.indexOfFirst { languageTrack.equals(it.languageTrack, ignoreCase = true) && nameTrack.equals(it.nameTrack, ignoreCase = true) }
        val positionLanguageAndMime = list.indexOfFirst { languageTrack.equals(it.languageTrack, ignoreCase = true) && mimeTypeTrack.equals(it.mimeTypeTrack, ignoreCase = true) }
        val positionLanguage = list.indexOfFirst { languageTrack.equals(it.languageTrack, ignoreCase = true) }
        return when {
            positionLanguageAndName >= 0 -> {
                positionLanguageAndName
            }
            positionLanguageAndMime >= 0 -> {
                positionLanguageAndMime
            }
            positionLanguage >= 0 -> {
                positionLanguage
            }
            else -> null
        }
    }

    override fun getDefaultAudioAndTextPosition(audioTracks: List<AudioTrack>, textTracks: List<TextTrack>): Pair<Int?, Int?> {
        // Only the first two characters are used as the language code, so es-MX becomes es.
        val regionPrimaryLanguageCode = regionPrimaryLanguage?.take(2)

        var userSelectedAudioPosition = getTrackPosition(audioTracks, getUserSelectedAudio(), nameTrack = getUserSelectedAudioName())
        var userSelectedSubtitlePosition = getTrackPosition(textTracks, getUserSelectedSubtitle(), getUserSelectedMimeType())

        val contentOriginalAudioPosition = getTrackPosition(audioTracks, contentOriginalLanguage)
        val regionPrimaryLanguageSubtitlePosition = getTrackPosition(textTracks, regionPrimaryLanguageCode)
        val regionPrimaryLanguageAudioPosition = getTrackPosition(audioTracks, regionPrimaryLanguageCode)
        val subtitleOffPosition = getTrackPosition(textTracks, OffTextTrack.language)

        if (userSelectedAudioPosition == null) {
            // Region audio wins when the preference is DEFAULT and such a track exists, or when
            // there is no original-language track, and in that case the result can still be null.
            // Example: with region es-MX, original language en and tracks en(0) and es(1), DEFAULT
            // gives 1 and any other preference gives 0.
            userSelectedAudioPosition = if ((regionForeignLanguagePreference == RegionalLanguagePreference.DEFAULT.key && regionPrimaryLanguageAudioPosition != null) || contentOriginalAudioPosition == null) {
                // Rule: Fallback audio priority
                // 1. Primary language of the region
                // 2. Original content language
                regionPrimaryLanguageAudioPosition
            } else {
                contentOriginalAudioPosition
            }
        }

        if (userSelectedSubtitlePosition == null) { // Fallback preference didn't get any results
            // This compares positions, so it also applies when the user's own stored audio happens
            // to be the region track. The result can be null if no Off track is offered.
            userSelectedSubtitlePosition = if ((userSelectedAudioPosition != null && userSelectedAudioPosition == regionPrimaryLanguageAudioPosition) ||
                    regionPrimaryLanguageSubtitlePosition == null) {
                // Rule: Fallback subtitle - if fallback audio is the region primary language, assign subtitle Off
                // 1. Off
                subtitleOffPosition
            } else {
                // Rule: Fallback subtitle priority
                // 2. Region primary language
                regionPrimaryLanguageSubtitlePosition
            }
        }

        return Pair(userSelectedAudioPosition, userSelectedSubtitlePosition)
    }

    override fun setUserSelectedAudio(audio: String?) {
        // apply() updates the in-memory values at once and writes to disk in the background, and a
        // null value removes the stored choice.
        preferences.edit().putString(DEFAULT_AUDIO_KEY, audio).apply()
    }

    override fun setUserSelectedAudioName(audioName: String?) {
        preferences.edit().putString(DEFAULT_AUDIO_NAME_KEY, audioName).apply()
    }

    override fun setUserSelectedMimeType(mimeType: String?) {
        preferences.edit().putString(DEFAULT_MIMETYPE_KEY, mimeType).apply()
    }

    override fun setUserSelectedSubtitle(subtitle: String?) {
        preferences.edit().putString(DEFAULT_SUBTITLE_KEY, subtitle).apply()
    }

    override fun getUserSelectedAudio(): String? {
        return preferences.getString(DEFAULT_AUDIO_KEY, null)
    }

    override fun getUserSelectedAudioName(): String? {
        return preferences.getString(DEFAULT_AUDIO_NAME_KEY, null)
    }

    override fun getUserSelectedMimeType(): String? {
        return preferences.getString(DEFAULT_MIMETYPE_KEY, null)
    }

    override fun getUserSelectedSubtitle(): String? {
        return preferences.getString(DEFAULT_SUBTITLE_KEY, null)
    }

    companion object {
        private const val FILE_NAME = "AutoLanguageSharePreferences"
        private const val DEFAULT_AUDIO_KEY = "DefaultAudioKey"
        private const val DEFAULT_SUBTITLE_KEY = "DefaultSubtitleKey"
        private const val DEFAULT_AUDIO_NAME_KEY = "DefaultAudioNameKey"
        private const val DEFAULT_MIMETYPE_KEY = "DefaultMimeType"
    }
}
