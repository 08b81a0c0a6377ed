package com.RenvoNia.stickazad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The start: plays the home screen's, the gallery's and Android's part, and nothing more.
 * Run by README's command (mvn -q test -Dtest=HomeScreen -Dimage=FILE); the tests share its
 * helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The home screen adds a widget of WProvider and gets its id. */
	static int addWidget() {
		return shadowOf(AppWidgetManager.getInstance(app())).createWidget(WProvider.class, R.layout.widgetdo);
	}

	/** The home screen starts the configuration screen for a widget id. */
	static ConfigurationActivity configure(Integer id) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app(), ConfigurationActivity.class);
		if (id != null) {
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		}
		ActivityController<ConfigurationActivity> controller = Robolectric.buildActivity(ConfigurationActivity.class, intent).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks Select image and answers the chooser as a gallery would. */
	static IntentForResult pick(Activity activity, int resultCode, Uri uri) {
		activity.findViewById(R.id.ConfigWidgetButton1).performClick();
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(chooser.intent, resultCode, uri == null ? null : new Intent().setData(uri));
		return chooser;
	}

	static Uri fileUri(String path) {
		return Uri.fromFile(new File(path).getAbsoluteFile());
	}

	static View widgetView(int id) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
	}

	/** The widget's bitmap, or null before anything is shown. */
	static Bitmap widgetBitmap(int id) {
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) widgetView(id)).getDrawable();
		return shown == null ? null : shown.getBitmap();
	}

	/** Waits, up to ten seconds, for the service start that the app asked for. */
	static Intent awaitStartedService() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Intent intent = shadowOf(app()).getNextStartedService();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Android's part: creates the service and hands it the start intent. */
	static void startService(Intent intent) {
		Robolectric.buildService(GifWidgetService.class, intent).create().startCommand(0, 1);
	}

	static String savePng(View view, String name, int width, int height) throws Exception {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target", name).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void run() throws Exception {
		int id = addWidget();
		ConfigurationActivity screen = configure(id);
		View decor = screen.getWindow().getDecorView();
		System.out.println("Configuration screen: " + savePng(decor, "configuration.png", decor.getWidth(), decor.getHeight()));
		String image = System.getProperty("image");
		if (image == null) {
			return;
		}
		pick(screen, Activity.RESULT_OK, fileUri(image));
		screen.findViewById(R.id.ConfigWidgetButton2).performClick();
		idle();
		if (image.endsWith(".gif")) {
			startService(awaitStartedService());
			Thread.sleep(1000);
		}
		System.out.println("Widget: " + savePng(widgetView(id), "widget.png", 200, 200));
	}
}
