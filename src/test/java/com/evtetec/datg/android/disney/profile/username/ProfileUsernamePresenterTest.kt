/*
 * Checks the name step of profile creation, ProfileUsernamePresenter, with recording fakes for
 * every collaborator and trampoline schedulers, so all work runs on the test thread. nameStep
 * takes the profile manager's validate result and the navigator's goToGroupPicker stream. submit
 * types a name into the input subject, clears the record and calls validateName. Each test
 * therefore reads only the calls that validation made: the validate request, the error broadcast,
 * the submit-button toggles and the step to the group picker.
 */
package com.evtetec.datg.android.disney.profile.username

import android.content.Context
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.rocket.HttpType
import com.evtetec.datg.rocket.Request
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.RocketException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** The name step of profile creation: a valid name goes on to the group picker, a bad one is refused with its message. */
@RunWith(RobolectricTestRunner::class)
class ProfileUsernamePresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Arguments are recorded as text, with a UserProfile recorded as "profile", which is why the
     * expected call reads goToGroupPicker(profile,CREATE).
     */
    private val calls = Calls { if (it is UserProfile) "profile" else "$it" }
    /**
     * The presenter gets this as its input subject. A PublishSubject passes on only what is sent
     * after a subscriber is there, so names are sent only once the presenter is built.
     */
    private val typed = PublishSubject.create<String>()

    @Before
    fun clearConfig() = Guardians.clear()

    private fun nameStep(validation: Single<Response>, toGroupPicker: Observable<Any> = Observable.just(Unit)): ProfileUsernamePresenter {
        // Trampoline runs each step at once on the calling thread, so every result is recorded
        // before submit returns.
        val now = Schedulers.trampoline()
        return ProfileUsernamePresenter(calls.fake<Username.View>(), calls.fake<Username.Input>("getInputSubject" to typed, "getSpeechSubject" to PublishSubject.create<Unit>()),
            UserProfile(JSONObject()), ProfileFlowType.CREATE, null,
            calls.fake<Profile.Manager>("validate" to validation), calls.fake<ProfileResiliency.Manager>("parentLostAction" to Completable.complete()),
            calls.fake<DisneyMessages.Manager>(), context,
            calls.fake<Disney.Navigator>("goToGroupPicker" to toGroupPicker), calls.fake<Content.Manager>(), analyticsTracker(context),
            calls.fake<Publish.Manager>("cancelRequestSubject" to Observable.never<Unit>()), now, now)
    }

    private fun ProfileUsernamePresenter.submit(name: String) {
        typed.onNext(name)
        // Clearing after typing and before validating leaves in the record only what validateName
        // causes.
        calls.list.clear()
        validateName()
    }

    @Test
    fun anAcceptedNameGoesOnToTheGroupPicker() {
        nameStep(Single.just(Response(200, null, 0))).submit("tester1")

        // The name is validated in capitals: "tester1" is sent as TESTER1.
        assertTrue(calls.list.contains("validate(TESTER1)"))
        assertTrue(calls.list.contains("goToGroupPicker(profile,CREATE)"))
    }

    @Test
    fun aNameWithSpacesIsRefusedWithoutAsking() {
        nameStep(Single.just(Response(200, null, 0))).submit("test er")

        // A space is caught before any request, so no validate call is made.
        assertTrue(calls.list.none { it.startsWith("validate") })
        assertTrue(calls.list.contains("broadcastError(getNameInputErrorNoSpaces)"))
    }

    @Test
    fun aFailedValidationShowsTheBadNameMessageAndReenablesSubmit() {
        nameStep(Single.error(IOException("offline"))).submit("tester1")

        assertTrue(calls.list.contains("broadcastError(getNameInputErrorBadLanguage)"))
        // After the failure, the submit button is turned back on so the name can be sent again.
        assertTrue(calls.list.contains("toggleSubmitButton(true)"))
        assertTrue(calls.list.none { it.startsWith("goToGroupPicker") })
    }

    @Test
    fun aRefusalWhoseBodyIsNotJsonShowsTheBadNameMessage() {
        // This is a 400 response whose body, "Bad Request", is not JSON, wrapped below as a
        // BAD_REQUEST Oops; it still maps to the bad-name message.
        val refusal = RocketException(Request(HttpType.POST, "http://localhost/validate"), Response(400, null, 0, "Bad Request".toByteArray()))
        nameStep(Single.error(Oops("refused", refusal, errorCode = ErrorCode.BAD_REQUEST))).submit("tester1")

        assertTrue(calls.list.contains("broadcastError(getNameInputErrorBadLanguage)"))
    }

    @Test
    fun aFailedStepToTheGroupPickerLetsTheNameBeSubmittedAgain() {
        val toGroupPicker = PublishSubject.create<Any>()
        val nameStep = nameStep(Single.just(Response(200, null, 0)), toGroupPicker)
        nameStep.submit("tester1")
        // goToGroupPicker fails after validation has passed. The submit button must come back on,
        // and a second validateName with no new typing must reach goToGroupPicker again.
        toGroupPicker.onError(IOException("offline"))

        assertTrue(calls.list.contains("toggleSubmitButton(true)"))
        calls.list.clear()
        nameStep.validateName()
        assertTrue(calls.list.contains("goToGroupPicker(profile,CREATE)"))
    }
}
