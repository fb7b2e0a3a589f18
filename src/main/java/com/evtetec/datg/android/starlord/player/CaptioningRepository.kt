package com.evtetec.datg.android.starlord.player

import android.content.Context
import android.view.accessibility.CaptioningManager
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.walkman.model.CaptionStyle
import com.google.android.gms.cast.TextTrackStyle
import io.reactivex.subjects.PublishSubject

private const val KEY_CAPTIONS_ENABLED = "captions_enabled"

/**
 * Whether the user wants captions (stored; the system caption setting until the user chooses), and
 * the caption style of the system settings for the player and for a Cast receiver.
 */
class CaptioningRepository(
    private val storage: KylnInternalStorage,
    private val captioningManager: CaptioningManager
) {

    /**
     * Emits the system caption setting each time it or the system caption style changes.
     */
    val captioningStylesChangedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Set once the system reported a caption change; from then on the stored choice is what counts.
     */
    var userInteraction: Boolean = false

    var enabled: Boolean
        get() = storage.get(KEY_CAPTIONS_ENABLED, Boolean::class.java) ?: captioningManager.isEnabled
        set(value) {
            storage.put(KEY_CAPTIONS_ENABLED, value)
        }

    init {
        captioningManager.addCaptioningChangeListener(object : CaptioningManager.CaptioningChangeListener() {
            override fun onEnabledChanged(enabled: Boolean) {
                captioningStylesChangedSubject.onNext(enabled)
            }

            override fun onUserStyleChanged(userStyle: CaptioningManager.CaptionStyle) {
                captioningStylesChangedSubject.onNext(captioningManager.isEnabled)
            }

            override fun onFontScaleChanged(fontScale: Float) {
                captioningStylesChangedSubject.onNext(captioningManager.isEnabled)
            }
        })
    }

    /**
     * The system's caption style for the player, or null while system captions are off (the
     * player then keeps its own style).
     */
    fun getCaptionsStyle(context: Context?): CaptionStyle? {
        if (!captioningManager.isEnabled) {
            return null
        }
        val userStyle = captioningManager.userStyle
        val style = CaptionStyle(textSize = (captioningManager.fontScale * CaptionStyle.TEXT_SIZE_NORMAL).toInt())
        if (userStyle.hasForegroundColor()) style.textColor = userStyle.foregroundColor
        if (userStyle.hasBackgroundColor()) style.backgroundColor = userStyle.backgroundColor
        if (userStyle.hasWindowColor()) style.windowColor = userStyle.windowColor
        userStyle.typeface?.let { style.typeface = it }
        style.edgeType = when (userStyle.edgeType) {
            CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE -> CaptionStyle.EdgeType.UNIFORM
            CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW -> CaptionStyle.EdgeType.DROP_SHADOW
            CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED -> CaptionStyle.EdgeType.RAISED
            CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED -> CaptionStyle.EdgeType.DEPRESSED
            else -> CaptionStyle.EdgeType.NONE
        }
        return style
    }

    /**
     * The system's caption style for a Cast receiver; null without a context.
     */
    fun getCastTextTrackStyle(context: Context?): TextTrackStyle? =
        context?.let { TextTrackStyle.fromSystemSettings(it) }
}
