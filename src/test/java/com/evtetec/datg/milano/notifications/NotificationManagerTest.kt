/*
 * Tests NotificationManager against a local BackendServer and Robolectric's shadow AlarmManager.
 * setUp starts the server on a free port and loads the app configuration from it, which provides
 * the notification list used below. A schedule reaches the repository either by download or by a
 * direct save. scheduleAllNotifications then reads it by id and sets one alarm per future item.
 * The shadow's scheduledAlarms shows what was set.
 */
package com.evtetec.datg.milano.notifications

import android.app.AlarmManager
import android.content.Context
import backend.BackendServer
import com.evtetec.datg.milano.notifications.exceptions.NoNotificationScheduleSavedException
import com.evtetec.datg.milano.notifications.model.NotificationItem
import com.evtetec.datg.milano.notifications.model.NotificationSchedule
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.loadConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val repository = NotificationRepositoryKyln(context)
    private val manager = NotificationManager(context, NotificationService(), repository,
        NotificationScheduler(context), NotificationPublisher(context))
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        loadConfig(context, server)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun fetchedScheduleGetsAnAlarmForEachItem() {
        val notification = Guardians.notifications!!.first()

        val schedule = manager.downloadNotificationsSchedule(notification.id!!, notification.title!!, notification.scheduleUrl!!).blockingGet()
        manager.scheduleAllNotifications(schedule.id).blockingAwait()

        assertTrue(schedule.notificationItems.isNotEmpty())
        // Item times are in seconds and trigger times in milliseconds, hence the factor of 1000;
        // both lists are sorted because the order of alarms is not asserted.
        assertEquals(schedule.notificationItems.map { it.time * 1000 }.sorted(),
            alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
    }

    @Test
    fun pastItemGetsNoAlarm() {
        // One item lies an hour in the past and gets no alarm; the other lies an hour ahead and
        // gets one at (now + 3600) * 1000 ms.
        val now = System.currentTimeMillis() / 1000
        repository.saveNotificationSchedule(NotificationSchedule("channel", "Channel", "unused", listOf(
            NotificationItem(1, "Past", "Gone", null, now - 3600),
            NotificationItem(2, "Future", "Soon", null, now + 3600))))

        manager.scheduleAllNotifications("channel").blockingAwait()

        assertEquals(listOf((now + 3600) * 1000), alarms.scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun schedulingWithoutASavedScheduleFails() {
        // With no schedule saved under this id, the Completable fails with
        // NoNotificationScheduleSavedException and no alarm is set.
        manager.scheduleAllNotifications("unknown").test().assertError(NoNotificationScheduleSavedException::class.java)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
