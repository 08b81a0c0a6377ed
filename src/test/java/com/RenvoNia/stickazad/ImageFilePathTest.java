/*
 * One test feeding ImageFilePath.getPath a media document Uri for an image, one for a video, a Uri
 * with no provider and an http Uri. The Gallery echo shows the exact MediaStore query that was
 * made.
 */
package com.RenvoNia.stickazad;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFilePathTest {

	@Test
	public void mediaDocumentsAreLookedUpByIdAndUnknownUrisGiveNull() {
		Context context = HomeScreen.app();
		// Gallery answers for MediaStore's authority, so the external images Uri reaches it.
		Robolectric.setupContentProvider(ConfigurationActivityTest.Gallery.class, MediaStore.AUTHORITY);
		String documents = "content://com.android.providers.media.documents/document/";
		// %3A decodes to ':', so the document id is image:42, and the lookup asks for _id=? with
		// argument 42.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " _id=? 42",
				ImageFilePath.getPath(context, Uri.parse(documents + "image%3A42")));
		assertNull(ImageFilePath.getPath(context, Uri.parse(documents + "video%3A42")));
		assertNull(ImageFilePath.getPath(context, Uri.parse("content://nobody/images/1")));
		assertNull(ImageFilePath.getPath(context, Uri.parse("http://example.com/a.png")));
	}
}
