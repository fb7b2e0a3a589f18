package com.evtetec.datg.android.disney.profile.username

import android.content.Context
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.rocket.Response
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
import java.lang.reflect.Proxy

/** The name step of profile creation: a valid name goes on to the group picker, a bad one is refused with its message. */
@RunWith(RobolectricTestRunner::class)
class ProfileUsernamePresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    private val typed = PublishSubject.create<String>()

    @Before
    fun clearConfig() = Guardians.clear()

    // Records each call (name and arguments); answers the members named in answers, strings their name, others null/false/0.
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val values = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + (args?.joinToString(",", "(", ")") { if (it is UserProfile) "profile" else it.toString() } ?: "")
            when {
                values.containsKey(method.name) -> values[method.name]
                method.returnType == String::class.java -> method.name
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as T
    }

    private fun nameStep(validation: Single<Response>): ProfileUsernamePresenter {
        val now = Schedulers.trampoline()
        return ProfileUsernamePresenter(fake<Username.View>(), fake<Username.Input>("getInputSubject" to typed, "getSpeechSubject" to PublishSubject.create<Unit>()),
            UserProfile(JSONObject()), ProfileFlowType.CREATE, null,
            fake<Profile.Manager>("validate" to validation), fake<ProfileResiliency.Manager>("parentLostAction" to Completable.complete()),
            fake<DisneyMessages.Manager>(), context,
            fake<Disney.Navigator>("goToGroupPicker" to Observable.just<Any>(Unit)), fake<Content.Manager>(), analyticsTracker(context),
            fake<Publish.Manager>("cancelRequestSubject" to Observable.never<Unit>()), now, now)
    }

    private fun ProfileUsernamePresenter.submit(name: String) {
        typed.onNext(name)
        calls.clear()
        validateName()
    }

    @Test
    fun anAcceptedNameGoesOnToTheGroupPicker() {
        nameStep(Single.just(Response(200, null, 0))).submit("tester1")

        assertTrue(calls.contains("validate(TESTER1)"))
        assertTrue(calls.contains("goToGroupPicker(profile,CREATE)"))
    }

    @Test
    fun aNameWithSpacesIsRefusedWithoutAsking() {
        nameStep(Single.just(Response(200, null, 0))).submit("test er")

        assertTrue(calls.none { it.startsWith("validate") })
        assertTrue(calls.contains("broadcastError(getNameInputErrorNoSpaces)"))
    }

    @Test
    fun aFailedValidationShowsTheBadNameMessageAndReenablesSubmit() {
        nameStep(Single.error(IOException("offline"))).submit("tester1")

        assertTrue(calls.contains("broadcastError(getNameInputErrorBadLanguage)"))
        assertTrue(calls.contains("toggleSubmitButton(true)"))
        assertTrue(calls.none { it.startsWith("goToGroupPicker") })
    }
}
