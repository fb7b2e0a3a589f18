/*
 * RxJava Function that holds the settings for loading a player and, when applied to a
 * PlayerCreationSequenceResult, hands them all to liveEntitlementAltStep. Every field is set once
 * in the constructor and passed on unchanged. Unlike ChromecastLoadPlayerFunction, it takes no
 * session id.
 */
package com.evtetec.datg.novacorps.player.chromecast;

import android.content.Context;

import com.evtetec.datg.nebula.entitlement.param.EntitlementParams;
import com.evtetec.datg.novacorps.player.VideoInfo;
import com.evtetec.datg.novacorps.player.model.Media;
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult;
import com.evtetec.datg.novacorps.player.model.StreamQuality;

import io.reactivex.functions.Function;

public final class ChromecastLoadPlayerAltFunction implements Function {

	public final Media media;

	public final Context context;

	public final StreamQuality streamQuality;

	public final EntitlementParams.Locale locale;

	public final String contentId;

	public final String showId;

	public final String deviceToken;

	public final boolean startFromBeginning;

	public final String countryCode;

	public final boolean isAdSupported;

	public final VideoInfo videoInfo;

	@Override
	public final Object apply(Object input) {
		// With the raw Function type the input arrives as Object; anything other than a
		// PlayerCreationSequenceResult throws ClassCastException here, while null passes the cast.
		return PlayerCreationExtensionsKt.liveEntitlementAltStep(this.media, this.context, this.streamQuality, this.locale,
				this.contentId, this.showId, this.deviceToken, this.startFromBeginning, this.countryCode,
				this.isAdSupported, videoInfo, (PlayerCreationSequenceResult) input);
	}

	/**
	 * Several arguments are Strings (contentId, showId, deviceToken, countryCode), so passing them
	 * in the wrong order still compiles and sends the wrong values to the step.
	 */
	public ChromecastLoadPlayerAltFunction(Media media, Context context, StreamQuality streamQuality, EntitlementParams.Locale locale, String contentId, String showId, String deviceToken, boolean startFromBeginning, String countryCode, boolean isAdSupported, VideoInfo videoInfo) {
		this.media = media;
		this.context = context;
		this.streamQuality = streamQuality;
		this.locale = locale;
		this.contentId = contentId;
		this.showId = showId;
		this.deviceToken = deviceToken;
		this.startFromBeginning = startFromBeginning;
		this.countryCode = countryCode;
		this.isAdSupported = isAdSupported;
		this.videoInfo = videoInfo;
	}
}
