/*
 * Declares the two auth success events. Each static helper is called with the implementing object,
 * wraps the matching EventName value in a KochavaCustomEvent and sends it through track to
 * Groot.log.
 */
package com.evtetec.datg.groot.kochava.measurement;

import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.groot.kochava.EventName;
import com.evtetec.datg.groot.kochava.KochavaCustomEvent;
import com.evtetec.datg.groot.kochava.KochavaEvent;

public interface KochavaAuthMeasurement {
    void registrationSuccess();
    void mvpdSignInSuccess();

    public static final class DefaultImpls {
        public static void registrationSuccess(KochavaAuthMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.REGISTRATION.getValue()));
        }

        public static void mvpdSignInSuccess(KochavaAuthMeasurement self) {
            track(self, new KochavaCustomEvent(EventName.MVPD_SIGN_IN.getValue()));
        }

        /**
         * Single exit point for both helpers, each of which builds a new event on every call.
         */
        private static void track(KochavaAuthMeasurement self, KochavaEvent event) {
            Groot.log(event);
        }
    }
}
