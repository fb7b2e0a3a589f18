/*
 * Contract for storing the user's chosen audio, audio name, mime type and subtitle as strings,
 * each with its own getter and setter. getDefaultAudioAndTextPosition takes lists of audio and
 * text tracks and returns two integer positions together as one Pair.
 */
package com.evtetec.datg.novacorps.player.multilanguage;

import com.evtetec.datg.walkman.model.AudioTrack;
import com.evtetec.datg.walkman.model.TextTrack;

import java.util.List;

import kotlin.Pair;

public interface LanguageRepository {
    Pair<Integer, Integer> getDefaultAudioAndTextPosition(List<AudioTrack> audioTracks, List<? extends TextTrack> textTracks);

    String getUserSelectedAudio();

    String getUserSelectedAudioName();

    String getUserSelectedMimeType();

    String getUserSelectedSubtitle();

    void setUserSelectedAudio(final String audio);

    void setUserSelectedAudioName(final String audioName);

    void setUserSelectedMimeType(final String mimeType);

    void setUserSelectedSubtitle(final String subtitle);
}
