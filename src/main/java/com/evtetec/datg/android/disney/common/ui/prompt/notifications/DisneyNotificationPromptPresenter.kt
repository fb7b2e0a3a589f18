/*
 * Drives a prompt that asks the user to allow notifications, sending the user to notification
 * settings instead when the action is NOTIFICATIONS_EDIT. initialize closes the prompt at once if
 * it was already shown. loadContent fills in the header, body and fallback background images.
 * Accepting records the prompt as shown, then downloads each configured schedule, creates its
 * channel and schedules or cancels its notifications, closing the prompt once this finishes or
 * fails. The running subscription lives in one field that is disposed on a new accept and on
 * destroy.
 */
package com.evtetec.datg.android.disney.common.ui.prompt.notifications

import com.evtetec.datg.android.disney.common.ui.prompt.DisneyPromptPresenter
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.prompt.backgroundImageUrl
import com.evtetec.datg.android.starlord.common.ui.prompt.bodyImageUrl
import com.evtetec.datg.android.starlord.common.ui.prompt.headerImageUrl
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.notifications.NotificationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class DisneyNotificationPromptPresenter(
    view: DisneyNotificationPrompt.View,
    prompt: Prompt?,
    private val router: Router,
    private val userConfigRepository: UserConfigRepository,
    private val notificationManager: NotificationManager,
    theme: Theme? = null,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : DisneyPromptPresenter(view, prompt, theme), DisneyNotificationPrompt.Presenter {

    companion object {
        private const val TAG = "DisneyNotificationPromptPresenter"
    }

    private enum class Action {
        NOTIFICATIONS_ALLOWED,
        NOTIFICATIONS_EDIT
    }

    /**
     * Starts as an empty disposable so disposing it before the first accept does nothing.
     */
    private var notificationsDisposable: Disposable = Disposables.empty()

    override fun getAction(action: String?): () -> Unit {
        val enumVal = try {
            // A null action falls back to NOTIFICATIONS_ALLOWED; matching ignores case, so
            // "notifications_edit" becomes NOTIFICATIONS_EDIT and maps to editSettings.
            Action.valueOf(action?.uppercase() ?: Action.NOTIFICATIONS_ALLOWED.name)
        } catch (ex: IllegalArgumentException) {
            // valueOf throws for any unknown name, so an unrecognised action also means accept.
            Action.NOTIFICATIONS_ALLOWED
        }

        return when (enumVal) {
            Action.NOTIFICATIONS_ALLOWED -> ::acceptNotifications
            Action.NOTIFICATIONS_EDIT -> ::editSettings
        }
    }

    override fun initialize() {
        if (userConfigRepository.hasPromptBeenDisplayed(StarlordPrompt.Type.NOTIFICATIONS.name)) {
            view.exitPrompt()
        }
    }

    override fun loadContent() {
        super.loadContent()

        // The theme background is used only when the prompt has no background image URL of its
        // own; a theme with no background asset sets an empty URL.
        theme?.takeIf { prompt?.backgroundImageUrl == null }?.let {
            view.setBackgroundImage(it.getBackgroundImage()?.assetUrl.orEmpty())
        }

        // The constructor only accepts a DisneyNotificationPrompt.View, which this cast relies on.
        val notificationView = view as DisneyNotificationPrompt.View

        prompt?.let {
            notificationView.setHeaderImage(it.headerImageUrl)
            notificationView.setBodyImage(it.bodyImageUrl)
        }
    }

    fun acceptNotifications() {
        // Track that the prompt has been seen
        userConfigRepository.savePromptHasBeenDisplayed(StarlordPrompt.Type.NOTIFICATIONS.name, true)

        // Cancels any earlier run so a repeated accept never leaves two download chains active.
        notificationsDisposable.dispose()
        notificationsDisposable = downloadAndScheduleNotifications()
            .observeOn(observeOn)
            .subscribe(
                {
                    Groot.debug(TAG, "Notifications scheduled successfully.")
                    view.exitPrompt()
                },
                {
                    Groot.error(TAG, "Failed to download and schedule notifications", it)
                    // The prompt closes on failure too, so a broken download never traps the user
                    // here.
                    view.exitPrompt()
                }
            )
    }

    fun editSettings() {
        router.notificationSettings()
    }

    override fun destroy() {
        notificationsDisposable.dispose()
    }

    private fun downloadAndScheduleNotifications(): Completable {
        // Every config's chain runs concurrently; the merge completes once all have completed,
        // fails on the first error, and completes at once for an empty or missing list.
        return Completable.merge(
            (Guardians.notifications ?: emptyList())
                .filter {
                    // Only complete, enabled configs get through, which makes the !! below safe.
                    it.id != null && it.title != null && it.scheduleUrl != null && it.enabled
                }
                .map { config ->
                    notificationManager.downloadNotificationsSchedule(config.id!!, config.title!!, config.scheduleUrl!!)
                        .subscribeOn(subscribeOn)
                        .flatMap { schedule ->
                            Groot.debug(TAG, "Creating notification channel: $config")
                            // The channel must exist before notifications are scheduled into it;
                            // toSingle passes the schedule on after creation.
                            notificationManager.createNotificationChannel(schedule.id, schedule.title)
                                .toSingle { schedule }
                        }
                        .flatMapCompletable { schedule ->
                            Groot.debug(TAG, "Scheduling notifications in channel: $config")
                            // On the accept path the displayed flag was saved before subscribing,
                            // so the per-channel setting decides between scheduling and
                            // cancelling.
                            if (userConfigRepository.hasPromptBeenDisplayed(StarlordPrompt.Type.NOTIFICATIONS.name)
                                && userConfigRepository.getNotificationChannelSettings(schedule.id)) {
                                notificationManager.scheduleAllNotifications(schedule.id)
                            } else {
                                notificationManager.cancelAllNotificationsInSchedule(schedule.id)
                            }
                        }
                }
        )
    }
}
