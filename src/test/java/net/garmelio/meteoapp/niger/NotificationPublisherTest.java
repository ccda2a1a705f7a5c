/*
 * Checks the notification path from start to end. Resuming the Niger screen schedules alarms,
 * firing one makes NotificationPublisher post its Notification, and sending that notification's
 * content intent starts the screen again. Robolectric's alarm, notification and application
 * shadows record each step so the test can inspect it.
 */
package net.garmelio.meteoapp.niger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

	@Test
	public void alarmsSetOnResumePostTheScreensNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		// The screen is resumed a second time after setup(), and the count of four alarms below
		// must still hold after both resumes.
		screen.pause().resume();

		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		for (ScheduledAlarm alarm : scheduled) {
			// Each alarm must use elapsed-realtime wakeup and trigger later than the current
			// elapsed time.
			assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
			assertTrue(alarm.triggerAtTime > SystemClock.elapsedRealtime());
		}
		assertEquals(4, scheduled.size());

		// The fired broadcast is delivered on the main looper, so idle() must run before
		// NotificationPublisher has posted anything.
		alarms.fireAlarm(scheduled.get(0));
		shadowMainLooper().idle();
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Nouvelles météo", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		// Sending the content intent stands in for a tap on the notification, and it must start
		// the Niger MainActivity.
		posted.get(0).contentIntent.send();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
