/*
 * Defines the application-wide graph's entry points: accessors that hand out the cast listening
 * subject and the rocket client, a method that fills a theme manifest worker's fields, and one
 * plus method per screen module that returns that screen's component. Every plus overload shares
 * one name, so the compiler picks the target by the module's declared type. The five live and
 * schedule overloads have default bodies that throw UnsupportedOperationException, so an
 * implementation only has to build those screens if it supports them.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.about.AboutComponent;
import com.evtetec.datg.android.starlord.about.AboutModule;
import com.evtetec.datg.android.starlord.chromecast.CastButtonComponent;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastMenuComponent;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker;
import com.evtetec.datg.android.starlord.help.HelpComponent;
import com.evtetec.datg.android.starlord.help.HelpModule;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackComponent;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule;
import com.evtetec.datg.android.starlord.live.LiveComponent;
import com.evtetec.datg.android.starlord.live.LiveModule;
import com.evtetec.datg.android.starlord.live.LiveStationChangerComponent;
import com.evtetec.datg.android.starlord.live.LiveStationChangerModule;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesComponent;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesModule;
import com.evtetec.datg.android.starlord.player.VodPlayerComponent;
import com.evtetec.datg.android.starlord.player.VodPlayerModule;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.schedule.ScheduleComponent;
import com.evtetec.datg.android.starlord.schedule.ScheduleModule;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerComponent;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerModule;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
import com.evtetec.datg.android.starlord.showsaz.ShowsComponent;
import com.evtetec.datg.android.starlord.showsaz.ShowsModule;
import com.evtetec.datg.android.starlord.signin.MoreInfoComponent;
import com.evtetec.datg.android.starlord.signin.MoreInfoModule;
import com.evtetec.datg.android.starlord.signin.MoreProvidersComponent;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule;
import com.evtetec.datg.android.starlord.signin.ProviderSignInComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule;
import com.evtetec.datg.rocket.DefaultRocketClient;

public interface ApplicationComponent {
    /**
     * Provision method: code holding the component calls it to get the CastListeningSubject this
     * graph binds.
     */
    CastListeningSubject castListeningSubject();
    /**
     * Fills the injectable members of an already built worker rather than creating one, so those
     * members stay unset until this has been called on it.
     */
    void inject(ThemeManifestDownloadWorker worker);

    // screen subcomponents
    AboutComponent plus(AboutModule module);
    /**
     * These abstract plus methods, like the one for AboutModule above, have no default body, so
     * any graph implementing this interface must build every one of these screens.
     */
    CastButtonComponent plus(CastButtonModule module);
    CastControllerLiveComponent plus(CastControllerLiveModule module);
    CastControllerVodComponent plus(CastControllerVodModule module);
    CastMenuComponent plus(CastMenuModule module);
    WebViewComponent plus(WebViewModule module);
    HelpComponent plus(HelpModule module);
    FeedbackComponent plus(FeedbackModule module);
    /**
     * QuestionAnswerModule and QuestionAnswerFragmentModule are distinct types, so these two
     * overloads never clash; passing a bare null literal to plus would not compile because it
     * matches every overload.
     */
    QuestionAnswerComponent plus(QuestionAnswerModule module);
    QuestionAnswerFragmentComponent plus(QuestionAnswerFragmentModule module);
    VodPlayerComponent plus(VodPlayerModule module);
    SettingsComponent plus(SettingsModule module);
    ShowsComponent plus(ShowsModule module);
    MoreInfoComponent plus(MoreInfoModule module);
    MoreProvidersComponent plus(MoreProvidersModule module);
    ProviderSelectionComponent plus(ProviderSelectionModule module);
    ProviderSignInComponent plus(ProviderSignInModule module);
    /*
     * The live and schedule screens: the phone's graph builds them; a graph without them (the
     * TV's) refuses the call.
     */
    default LiveComponent plus(LiveModule module) { throw new UnsupportedOperationException("no live screen in this graph"); }
    /**
     * The throw happens only when a caller invokes the method, not when the graph is built, so a
     * screen reaching this default fails at that moment with the message given here.
     */
    default LiveStationChangerComponent plus(LiveStationChangerModule module) { throw new UnsupportedOperationException("no live station changer in this graph"); }
    default MultipleAffiliatesComponent plus(MultipleAffiliatesModule module) { throw new UnsupportedOperationException("no affiliate picker in this graph"); }
    default ScheduleComponent plus(ScheduleModule module) { throw new UnsupportedOperationException("no schedule screen in this graph"); }
    /**
     * Each default ignores its module argument; an implementation that supports the screen must
     * override the method to return a real component.
     */
    default SchedulePagerComponent plus(SchedulePagerModule module) { throw new UnsupportedOperationException("no schedule pages in this graph"); }

    // features
    DefaultRocketClient rocketClient();
}
