/*
 * Gives one concrete object that answers every auth, navigation and video measurement call. Each
 * call is forwarded to the matching static helper in that interface's DefaultImpls class, passing
 * this object as the receiver. The class holds no state, so all instances behave the same. To
 * change what an event records, edit the helper rather than this class. For the auth and video
 * calls, each helper wraps an EventName value in a new KochavaCustomEvent and hands it to
 * Groot.log.
 */
package com.evtetec.datg.groot.kochava;

import com.evtetec.datg.groot.kochava.measurement.KochavaAuthMeasurement;
import com.evtetec.datg.groot.kochava.measurement.KochavaNavigationMeasurement;
import com.evtetec.datg.groot.kochava.measurement.KochavaVideoMeasurement;

public final class KochavaMeasurement implements KochavaAuthMeasurement, KochavaNavigationMeasurement, KochavaVideoMeasurement {
    @Override
    public void browseScreenView() {
        KochavaNavigationMeasurement.DefaultImpls.browseScreenView(this);
    }

    @Override
    public void continueWatchingVideoClick() {
        KochavaVideoMeasurement.DefaultImpls.continueWatchingVideoClick(this);
    }

    @Override
    public void deeplink(String deepLink) {
        // The deep-link string is passed on unchanged, with no null or empty check here.
        KochavaNavigationMeasurement.DefaultImpls.deeplink(this, deepLink);
    }

    @Override
    public void liveTvScreenView() {
        KochavaNavigationMeasurement.DefaultImpls.liveTvScreenView(this);
    }

    @Override
    public void mvpdSignInSuccess() {
        KochavaAuthMeasurement.DefaultImpls.mvpdSignInSuccess(this);
    }

    @Override
    public void newsScreenView() {
        KochavaNavigationMeasurement.DefaultImpls.newsScreenView(this);
    }

    @Override
    public void playFastChannelABCNewsLiveVideo() {
        KochavaVideoMeasurement.DefaultImpls.playFastChannelABCNewsLiveVideo(this);
    }

    @Override
    public void playFastChannelEntertainmentVideo() {
        KochavaVideoMeasurement.DefaultImpls.playFastChannelEntertainmentVideo(this);
    }

    @Override
    public void playFastChannelOtvVideo() {
        KochavaVideoMeasurement.DefaultImpls.playFastChannelOtvVideo(this);
    }

    @Override
    public void playVideo() {
        KochavaVideoMeasurement.DefaultImpls.playVideo(this);
    }

    @Override
    public void registrationSuccess() {
        KochavaAuthMeasurement.DefaultImpls.registrationSuccess(this);
    }
}
