/*
 * Robolectric tests of the widget's path from OK on the configuration screen to what the home
 * screen shows. Each widget's settings live in preferences named "widget" plus its id. A still
 * image is stored and shown with exact white erased. A GIF stores its frames and delays and starts
 * GifWidgetService with an UPDATE intent that carries the frame count. Further tests cover the
 * service's frame loop, its replacement and stop, and WProvider's update, delete, disable and
 * alarm handling.
 */
package com.RenvoNia.stickazad;

import static com.RenvoNia.stickazad.HomeScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Switch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * still.png is 4 pixels wide; its top row runs white, NEAR_WHITE, red, black, as
	 * assertWhiteErased relies on.
	 */
	static final String STILL = new File("src/test/resources/still.png").getAbsolutePath();
	/**
	 * Opaque, with each colour channel one step below white, so it must survive white erasure.
	 */
	static final int NEAR_WHITE = 0xFFFEFEFE;
	static final int[] FRAME_COLORS = { Color.RED, Color.GREEN, Color.BLUE };

	static SharedPreferences prefs(int id) {
		return app().getSharedPreferences("widget" + id, Context.MODE_PRIVATE);
	}

	/**
	 * Turns on the white-transparency switch before OK, so every widget set up this way stores
	 * whitet as true and is shown with white erased.
	 */
	static ConfigurationActivity okOn(int id, String path) {
		ConfigurationActivity screen = configure(id);
		pick(screen, Activity.RESULT_OK, fileUri(path));
		((Switch) screen.findViewById(R.id.twhite)).setChecked(true);
		screen.findViewById(R.id.ConfigWidgetButton2).performClick();
		idle();
		return screen;
	}

	static String base64Png(Bitmap bitmap) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.DEFAULT);
	}

	/**
	 * Targets WProvider directly and carries the id both as the id array that update and delete
	 * read and as the single id. Idling the main looper afterwards lets the receiver finish before
	 * the test asserts.
	 */
	static void broadcast(String action, int id) {
		app().sendBroadcast(new Intent(action).setComponent(new ComponentName(app(), WProvider.class))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id })
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		idle();
	}

	/** Only exact white goes; near-white, red and black stay. */
	static void assertWhiteErased(Bitmap shown) {
		assertEquals(4, shown.getWidth());
		assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
		assertEquals(NEAR_WHITE, shown.getPixel(1, 0));
		assertEquals(Color.RED, shown.getPixel(2, 0));
		assertEquals(Color.BLACK, shown.getPixel(3, 0));
	}

	/**
	 * The frame count travels as a string in the "imgdata" extra, for example "3" for three
	 * frames.
	 */
	static void assertServiceUpdate(Intent intent, int id, int frames) {
		assertEquals(GifWidgetService.class.getName(), intent.getComponent().getClassName());
		assertEquals(GifWidgetService.UPDATE, intent.getAction());
		assertEquals(id, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals(Integer.toString(frames), intent.getStringExtra("imgdata"));
	}

	@Test
	public void okWithStillImageStoresAndShowsIt() throws Exception {
		int id = addWidget();
		ConfigurationActivity screen = okOn(id, STILL);
		SharedPreferences p = prefs(id);
		assertEquals(4, ConfigurationActivity.decodeFromBase64(p.getString("img", "")).getWidth());
		assertEquals(STILL, p.getString("imgpath", null));
		assertTrue(p.getBoolean("whitet", false));
		assertFalse(p.getBoolean("blackt", true));
		assertFalse(p.getBoolean("selt", true));
		assertEquals(0, p.getInt("selc", 1));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
		assertWhiteErased(widgetBitmap(id));

		// A copy with no file extension must still be shown as a still image, so the still/GIF
		// choice cannot need a known extension.
		File dotless = File.createTempFile("still", "");
		dotless.deleteOnExit();
		Files.copy(new File(STILL).toPath(), dotless.toPath(), StandardCopyOption.REPLACE_EXISTING);
		int other = addWidget();
		okOn(other, dotless.getPath());
		assertWhiteErased(widgetBitmap(other));
	}

	@Test
	public void okWithGifStoresFramesAndStartsTheService() throws Exception {
		int id = addWidget();
		ConfigurationActivity screen = okOn(id, "src/test/resources/anim.gif");
		Drawable shown = ((ImageView) widgetView(id)).getDrawable();
		// While a GIF widget waits for its service, it shows the abc123 drawable resource as a
		// placeholder.
		assertEquals(R.drawable.abc123, shadowOf(shown).getCreatedFromResId());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertServiceUpdate(awaitStartedService(), id, 3);
		SharedPreferences p = prefs(id);
		assertEquals(3, p.getInt("framec", 0));
		for (int i = 0; i < 3; i++) {
			// anim.gif's delays of 10, 20 and 30 hundredths come out as 100, 200 and 300 ms. Each
			// stored frame is expected to be 2 pixels wide.
			assertEquals(100 * (i + 1), p.getInt("framed" + i, 0));
			Bitmap frame = GifWidgetService.decodeFromBase64(p.getString("frame" + i, ""));
			assertEquals(2, frame.getWidth());
			assertEquals(FRAME_COLORS[i], frame.getPixel(1, 1));
		}
	}

	static Bitmap pixel(int color) {
		return Bitmap.createBitmap(new int[] { color }, 1, 1, Bitmap.Config.ARGB_8888);
	}

	/** Stores a red, a green and a blue frame of 40 ms each and gives the service's start intent. */
	static Intent storeFrames(int id, String count) {
		SharedPreferences.Editor editor = prefs(id).edit();
		for (int i = 0; i < 3; i++) {
			editor.putString("frame" + i, base64Png(pixel(FRAME_COLORS[i]))).putInt("framed" + i, 40);
		}
		editor.commit();
		return shadowOf(WProvider.makeControlPendingIntent(app(), "update", id, count)).getSavedIntent();
	}

	@Test
	public void serviceShowsTheFramesInTurn() throws Exception {
		int id = addWidget();
		startService(storeFrames(id, "3"));
		List<Integer> seen = new ArrayList<Integer>();
		// Polls for up to 2 s (200 × 10 ms) and records a colour only when it differs from the
		// last one recorded, until four changes are seen.
		for (int i = 0; i < 200 && seen.size() < 4; i++) {
			Bitmap shown = widgetBitmap(id);
			int color = shown == null ? 0 : shown.getPixel(0, 0);
			if (shown != null && (seen.isEmpty() || seen.get(seen.size() - 1) != color)) {
				seen.add(color);
			}
			Thread.sleep(10);
		}
		int first = seen.indexOf(Color.RED);
		// A frame may already be showing before the first poll, so red must appear first or
		// second. For example, with seen = [blue, red, green, blue], first is 1 and the loop
		// checks green at 2 and blue at 3.
		assertTrue(seen.toString(), first >= 0 && first < 2);
		for (int i = 1; i < seen.size() - first; i++) {
			assertEquals(FRAME_COLORS[i % 3], (int) seen.get(first + i));
		}
	}

	/** A new start for the widget replaces its animation; stopping the service ends it. */
	@Test
	public void serviceReplacesAndStopsItsAnimation() throws Exception {
		int id = addWidget();
		ServiceController<GifWidgetService> service = Robolectric.buildService(GifWidgetService.class, storeFrames(id, "3"))
				.create().startCommand(0, 1);
		// A second start for the same id with a count of 1 must replace the three-frame loop, so
		// from then on only red (frame 0) may be shown.
		service.get().onStartCommand(storeFrames(id, "1"), 0, 2);
		Thread.sleep(100);
		for (int i = 0; i < 20; i++) {
			Bitmap shown = widgetBitmap(id); // null while ImageView.setImageBitmap swaps it
			assertEquals(Color.RED, shown == null ? Color.RED : shown.getPixel(0, 0));
			Thread.sleep(10);
		}
		// After destroy, a white image is set by hand. If it is still white 200 ms later, no
		// animation thread is left to overwrite it.
		service.destroy();
		Thread.sleep(100);
		RemoteViews views = new RemoteViews(app().getPackageName(), R.layout.widgetdo);
		views.setImageViewBitmap(R.id.WidgetImageView1, pixel(Color.WHITE));
		AppWidgetManager.getInstance(app()).updateAppWidget(id, views);
		Thread.sleep(200);
		assertEquals(Color.WHITE, widgetBitmap(id).getPixel(0, 0));
	}

	@Test
	public void updateShowsStillWidgetAndStartsGifWidget() {
		int still = addWidget(), gif = addWidget();
		prefs(still).edit().putString("img", base64Png(pixel(Color.WHITE)))
				.putString("imgpath", STILL).putBoolean("whitet", true).commit();
		prefs(gif).edit().putString("imgpath", "/sdcard/a.gif").putInt("framec", 5).commit();
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, still);
		assertWhiteErased(widgetBitmap(still));
		// Once the path no longer exists, the widget falls back to the stored 1-pixel image, with
		// its white erased to transparent.
		prefs(still).edit().putString("imgpath", new File(STILL).getParent() + "/moved/still.png").commit();
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, still);
		assertEquals(1, widgetBitmap(still).getWidth());
		assertEquals(0, Color.alpha(widgetBitmap(still).getPixel(0, 0)));
		// Clears earlier service starts, so the next one read comes from this broadcast. The GIF
		// widget needs only a .gif path and a frame count of 5.
		shadowOf(app()).clearStartedServices();
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, gif);
		assertServiceUpdate(shadowOf(app()).getNextStartedService(), gif, 5);
	}

	@Test
	public void deletedWidgetLosesItsPreferences() {
		int id = addWidget();
		prefs(id).edit().putString("imgpath", STILL).commit();
		broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, id);
		assertTrue(prefs(id).getAll().isEmpty());
	}

	@Test
	public void lastWidgetRemovedStopsTheService() {
		// An id of 0 is enough, since disabling comes when the last widget is removed. The service
		// must be stopped.
		broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED, 0);
		assertEquals(GifWidgetService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void setAlarmSchedulesAndCancelsTheServiceUpdate() {
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// A positive interval schedules one repeating alarm whose operation starts the service
		// with an UPDATE intent for widget 7 and count 3. An interval of -1 cancels it, leaving no
		// alarm.
		WProvider.setAlarm(app(), 7, 500, 3);
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(500, scheduled.get(0).getIntervalMs());
		assertTrue(shadowOf(scheduled.get(0).operation).isService());
		assertServiceUpdate(shadowOf(scheduled.get(0).operation).getSavedIntent(), 7, 3);
		WProvider.setAlarm(app(), 7, -1, 3);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}
}
