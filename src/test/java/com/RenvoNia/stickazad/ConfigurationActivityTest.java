/*
 * Robolectric tests that drive ConfigurationActivity the way the home screen and a gallery would:
 * configure(addWidget()) opens the screen for a fresh widget id, and pick() clicks Select image
 * and answers the chooser with a Uri. Gallery acts as a content provider, so content Uris resolve
 * to the still test image. The tests check the screen's starting state, choosing by file and
 * content Uri, the quality preview, picking a colour by touch, both dialogs and the purchase
 * prompt shown for a third widget.
 */
package com.RenvoNia.stickazad;

import static com.RenvoNia.stickazad.HomeScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
	/**
	 * Absolute path of the 4-pixel-wide still.png test image, shared with WidgetTest so both
	 * suites resolve and compare the same path.
	 */
	static final String STILL = WidgetTest.STILL;

	/**
	 * A gallery's provider: its one row holds the file path in MediaStore's _data column, or,
	 * for a selection, the Uri, selection and argument it was asked for.
	 */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// The echo joins Uri, selection and first argument with single spaces, so
			// ImageFilePathTest can compare the whole query as one string.
			cursor.addRow(new Object[] { args == null ? STILL : uri + " " + selection + " " + args[0] });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(new File(STILL), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static ImageView preview(Activity a) {
		return a.findViewById(R.id.ConfigWidgetImageView1);
	}

	@Test
	public void screenOpensWaitingForAnImage() {
		// A fresh widget id is needed, since a missing id makes the screen finish at once, as the
		// last assertion shows.
		ConfigurationActivity a = configure(addWidget());
		for (int id : new int[] { R.id.ConfigWidgetImageView1, R.id.purchaseprogram }) {
			assertTrue(a.findViewById(id) instanceof ImageView);
		}
		for (int id : new int[] { R.id.twhite, R.id.tblack, R.id.tselected }) {
			assertFalse(((Switch) a.findViewById(id)).isChecked());
		}
		for (int id : new int[] { R.id.ConfigWidgetButton1, R.id.helpbtn, R.id.aboutbutton }) {
			assertTrue(((Button) a.findViewById(id)).isEnabled());
		}
		assertTrue(a.findViewById(R.id.xyscolor) instanceof TextView);
		assertEquals("", text(a, R.id.TextViewImgPath));
		assertEquals("Image Quality:(100)", text(a, R.id.QualityTextView));
		assertEquals(100, ((SeekBar) a.findViewById(R.id.qualityseekbar)).getProgress());
		// OK (ConfigWidgetButton2) stays disabled until an image is picked, and the result stays
		// CANCELED, so backing out adds no widget.
		assertFalse(a.findViewById(R.id.ConfigWidgetButton2).isEnabled());
		assertEquals(View.GONE, a.findViewById(R.id.purchaseprogram).getVisibility());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		assertFalse(a.isFinishing());
		// With no widget id extra in the configure intent, the activity is expected to finish
		// straight away.
		assertTrue(configure(null).isFinishing());
	}

	@Test
	public void pickingAnImageFillsPathAndPreview() {
		ConfigurationActivity a = configure(addWidget());
		IntentForResult chooser = pick(a, Activity.RESULT_OK, fileUri(STILL));
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		assertEquals(Intent.ACTION_PICK, ((Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());
		assertTrue(a.findViewById(R.id.ConfigWidgetButton2).isEnabled());
		assertEquals(STILL, text(a, R.id.TextViewImgPath));
		assertNotNull(preview(a).getDrawable());

		ConfigurationActivity b = configure(addWidget());
		// Registering Gallery under the "gallery" authority routes the next content Uri to it.
		// That Uri is not a media document, so the path comes from the query with no arguments,
		// which is STILL.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		pick(b, Activity.RESULT_OK, Uri.parse("content://gallery/images/1"));
		assertEquals(STILL, text(b, R.id.TextViewImgPath));
		// The preview bitmap is expected to be 8 pixels wide for STILL.
		assertEquals(8, ((BitmapDrawable) preview(b).getDrawable()).getBitmap().getWidth());
		// No provider is registered for this authority, so no path is found and the path text is
		// cleared.
		pick(b, Activity.RESULT_OK, Uri.parse("content://nobody/images/1"));
		assertEquals("", text(b, R.id.TextViewImgPath));

		// After a pick with no path and a cancelled one, OK is expected to be disabled.
		pick(b, Activity.RESULT_CANCELED, null);
		assertFalse(b.findViewById(R.id.ConfigWidgetButton2).isEnabled());
	}

	@Test
	public void qualityBarPreviewsThroughWebp() {
		ConfigurationActivity a = configure(addWidget());
		pick(a, Activity.RESULT_OK, fileUri(STILL));
		((SeekBar) a.findViewById(R.id.qualityseekbar)).setProgress(40);
		assertEquals("Image Quality:(40)", text(a, R.id.QualityTextView));
		// The expected preview is built only after the progress is set to 40, because it goes
		// through the activity's own encodeToBase64, which works at the screen's current quality.
		// The second check shows the round trip is lossy, so an equal preview could not just be
		// the original image.
		Bitmap expected = ConfigurationActivity.decodeFromBase64(a.encodeToBase64(BitmapFactory.decodeFile(STILL)));
		assertTrue(expected.sameAs(((BitmapDrawable) preview(a).getDrawable()).getBitmap()));
		assertFalse(expected.sameAs(BitmapFactory.decodeFile(STILL)));
	}

	@Test
	public void draggingOnThePreviewPicksTheColour() {
		ConfigurationActivity a = configure(addWidget());
		pick(a, Activity.RESULT_OK, fileUri(STILL));
		ImageView view = preview(a);
		TextView color = a.findViewById(R.id.xyscolor);
		int x = view.getWidth() * 5 / 8;
		// A point 5/8 of the way across the view and 3 pixels down is expected to land on red, and
		// the label reports those view coordinates.
		drag(view, x, 3);
		assertEquals("Selected Color:( " + x + " : 3)", color.getText().toString());
		assertEquals(Color.RED, ((ColorDrawable) color.getBackground()).getColor());
		// A point past the view's right edge is expected to give white rather than fail.
		drag(view, view.getWidth() + 10, 3);
		assertEquals(Color.WHITE, ((ColorDrawable) color.getBackground()).getColor());
	}

	/**
	 * Sends a single ACTION_MOVE event, with no ACTION_DOWN before it. Down time and event time
	 * are both now and the meta state is 0, so the preview's touch handling must act on a move
	 * event alone.
	 */
	static void drag(View view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	@Test
	public void okWithoutAnImageAsksForOne() {
		ConfigurationActivity a = configure(addWidget());
		// Select image is clicked but no result is delivered, so no image is chosen. performClick
		// runs a listener even on a disabled view, so the next click tests OK's own guard rather
		// than its enabled state.
		a.findViewById(R.id.ConfigWidgetButton1).performClick();
		a.findViewById(R.id.ConfigWidgetButton2).performClick();
		assertEquals("Please select an image.", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void helpDialogLinksToIconsAndCloses() {
		ConfigurationActivity a = configure(addWidget());
		a.findViewById(R.id.helpbtn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The link button is expected to start an ACTION_VIEW activity for the icon site. The
		// dialog's OK button then dismisses the dialog.
		d.findViewById(R.id.exlink).performClick();
		Intent link = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.iconarchive.com/categories.html", link.getDataString());
		d.findViewById(R.id.helpdlgokbtn).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void aboutDialogCloses() {
		ConfigurationActivity a = configure(addWidget());
		a.findViewById(R.id.aboutbutton).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.aboutdlgokbtn).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void thirdWidgetAsksForPurchase() {
		// Two earlier widgets push this one to third place, which turns the screen into a purchase
		// prompt: Select is disabled, OK reads "Purchase!", and the purchase image opens a market
		// details page.
		addWidget();
		addWidget();
		ConfigurationActivity a = configure(addWidget());
		assertFalse(a.findViewById(R.id.ConfigWidgetButton1).isEnabled());
		assertEquals(View.VISIBLE, a.findViewById(R.id.purchaseprogram).getVisibility());
		assertEquals("Purchase!", text(a, R.id.ConfigWidgetButton2));
		a.findViewById(R.id.purchaseprogram).performClick();
		assertEquals("market://details?id=com.example.stickaz", shadowOf(a).getNextStartedActivity().getDataString());
	}
}
