/*
 * Declares five video playback events, each paired with a static helper in DefaultImpls that an
 * implementing object calls with itself. Every helper wraps one EventName value in a new
 * KochavaCustomEvent and routes it through track to Groot.log. Adding an event therefore takes
 * four pieces: a new enum constant, an interface method, a helper, and a forwarding override in
 * KochavaMeasurement.
 */
package com.evtetec.datg.groot.kochava.measurement;

import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.groot.kochava.EventName;
import com.evtetec.datg.groot.kochava.KochavaCustomEvent;
import com.evtetec.datg.groot.kochava.KochavaEvent;

public interface KochavaVideoMeasurement {
    void playVideo();
    void continueWatchingVideoClick();

    void playFastChannelEntertainmentVideo();
    void playFastChannelOtvVideo();
    void playFastChannelABCNewsLiveVideo();

    public static final class DefaultImpls {
        public static void playVideo(KochavaVideoMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.PLAY.getValue()));
        }

        public static void continueWatchingVideoClick(KochavaVideoMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.CONTINUE_WATCHING.getValue()));
        }


        /**
         * The three channel helpers differ only in the EventName constant they use, for example
         * PLAY_FAST_OTV sends "Play_FAST_OTV".
         */
        public static void playFastChannelEntertainmentVideo(KochavaVideoMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.PLAY_FAST_ENT.getValue()));
        }
        public static void playFastChannelOtvVideo(KochavaVideoMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.PLAY_FAST_OTV.getValue()));
        }
        public static void playFastChannelABCNewsLiveVideo(KochavaVideoMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.PLAY_FAST_ABCNL.getValue()));
        }

        private static void track(KochavaVideoMeasurement self, KochavaEvent event) {
            Groot.log(event);
        }
    }
}
