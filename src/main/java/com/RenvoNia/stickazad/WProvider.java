package com.RenvoNia.stickazad;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RemoteViews;

/**
 * Implementation of App Widget functionality.
 */
public class WProvider extends AppWidgetProvider {
	public Integer appWidgetIdz;

	public String PREFS_NAME = "Time_Pref";
	public Integer appwidid;
	public boolean prox;
	public Uri myURI;
	public Bitmap gifbm;
	public Bitmap imageB;
	public String extension;
	public String imageBase64;
	public String fp;
	Context ctx;
	AppWidgetManager awman;
	int awidgetid;
	ImageView imgv;
	Boolean servicebind;
	public String someFilepath;

	Handler mHandler = new Handler();

	@Override
	public void onDisabled(Context context) {
		context.stopService(new Intent(context, GifWidgetService.class));

		// When the last widget is removed, stop the service
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {

		super.onEnabled(context);
	}

	public void updatewidgets(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// There may be multiple widgets active, so update all of them

		for (int i = 0; i < appWidgetIds.length; i++) {

			int appWidgetId = appWidgetIds[i];

			appWidgetIdz = appWidgetId;

			updateAppWidget(context, appWidgetManager, appWidgetId);

		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		updatewidgets(context, appWidgetManager, appWidgetIds);

		super.onUpdate(context, appWidgetManager, appWidgetIds);

	}

	public void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {

		PREFS_NAME = Integer.toString(appWidgetId);

		SharedPreferences prefs = context.getSharedPreferences("widget"
				+ PREFS_NAME, Context.MODE_PRIVATE);
		imageBase64 = prefs.getString("img", "");
		fp = prefs.getString("imgpath", "");
		boolean whiteTransparent = prefs.getBoolean("whitet", false); // flag to make
																// white pixels
																// transparent
		boolean blackTransparent = prefs.getBoolean("blackt", false); // flag to make
																// black pixels
																// transparent
		boolean selectedTransparent = prefs.getBoolean("selt", false); // flag to make
																// pixels of the
																// selected color
																// transparent
		int selectedColor = prefs.getInt("selc", 0); // int value of
														// the selected
														// color

		someFilepath = fp; // filepath string
		someFilepath = someFilepath.substring(someFilepath.lastIndexOf(".") + 1);

		// The match is case-sensitive, so "a.GIF" takes the static branch. A path with no dot is
		// compared whole.
		if (someFilepath.equals("gif")) {

			prox = true;
			// The stored frame count is passed as text in the "imgdata" extra and parsed back by
			// GifWidgetService.
			int ft = prefs.getInt("framec", 0);

			PendingIntent gwl = makeControlPendingIntent(context, "update",
					appWidgetId, Integer.toString(ft));
			try {
				gwl.send();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		else {
			// get pointer to remote views
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widgetdo);
			imageB = decodeFromBase64(imageBase64);

			// Each erase starts again from the original file, halved as the stored image is, so
			// when several flags are set only the last one applied is shown. Any set flag replaces
			// the stored Base64 image; a moved or deleted file leaves imageB to be erased.
			if (selectedTransparent) // swap the selected color with transparent
			{
				imageB = eraseBG(
						halved(BitmapFactory.decodeFile(fp), imageB),
						Color.rgb(Color.red(selectedColor), Color.green(selectedColor),
								Color.blue(selectedColor)));
			}
			if (whiteTransparent) // swap white with transparent
			{
				imageB = eraseBG(halved(BitmapFactory.decodeFile(fp), imageB), Color.WHITE);
			}
			if (blackTransparent) // swap black with transparent
			{
				imageB = eraseBG(halved(BitmapFactory.decodeFile(fp), imageB), Color.BLACK);
			}

			remoteViews.setImageViewBitmap(R.id.WidgetImageView1, imageB);
			// Instruct the widget manager to update the widget
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}

	}

	/**
	 * Builds the control intent for GifWidgetService, broadcasts it, and returns a PendingIntent
	 * for it.
	 */
	public static PendingIntent makeControlPendingIntent(Context context,
			String command, int appWidgetId, String framec) {
		Intent active = new Intent(context, GifWidgetService.class);
		active.setAction(command);
		active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		active.putExtra("imgdata", framec);
		// the data Uri keeps the PendingIntent of each widget instance distinct
		Uri data = Uri.withAppendedPath(
				Uri.parse("gifwidgetservice://widget/id/#" + command
						+ appWidgetId + framec),

				String.valueOf(appWidgetId));

		active.setData(data);

		context.sendBroadcast(active);

		return PendingIntent.getService(context, appWidgetId, active,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

		for (int i = 0; i < appWidgetIds.length; i++) {
			int appWidgetId = appWidgetIds[i];

			appWidgetIdz = appWidgetId;

			String swidg = Integer.toString(appWidgetId);

			SharedPreferences wpref = context.getSharedPreferences("widget"
					+ swidg, Context.MODE_PRIVATE);
			// Removes every stored setting and frame of the deleted widget, so a reused id starts
			// empty.
			wpref.edit().clear().commit();

		}
	}

	public static Bitmap decodeFromBase64(String input) {
		byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedBytes, 0,
				decodedBytes.length);
	}

	/**
	 * A delay of zero or more schedules repeating delivery. A negative delay cancels the alarm,
	 * which only matches one built with the same id and frame count.
	 */
	public static void setAlarm(Context context, int appWidgetId, int delay,
			int framec) {

		PendingIntent pi = makeControlPendingIntent(context, "update",
				appWidgetId, Integer.toString(framec));
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		if (delay >= 0) {
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(), delay, pi);
		} else {
			alarmManager.cancel(pi);
		}
	}

	/** The original at half size, as ConfigurationActivity stores it; with no original, stored. */
	private static Bitmap halved(Bitmap original, Bitmap stored) {
		if (original == null)
			return stored;
		return Bitmap.createScaledBitmap(original, original.getWidth() / 2,
				original.getHeight() / 2, false);
	}

	/**
	 * Only exact ARGB matches are erased, alpha included, so 0xFFFFFFFF counts as white but
	 * 0xFFFEFEFE does not. The mutable ARGB_8888 copy accepts setPixels while src is left
	 * unchanged.
	 */
	private static Bitmap eraseBG(Bitmap src, int color) {
		int width = src.getWidth();
		int height = src.getHeight();
		Bitmap dest = src.copy(Bitmap.Config.ARGB_8888, true);
		dest.setHasAlpha(true);
		// One int per pixel, so a 1000x1000 image takes 1,000,000 ints, about 4 MB.
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < width * height; i++) {

			if (pixels[i] == color) {

				pixels[i] = Color.TRANSPARENT;
			}
		}
		dest.setPixels(pixels, 0, width, 0, 0, width, height);

		return dest;
	}

}
