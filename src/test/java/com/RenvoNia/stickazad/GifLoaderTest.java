package com.RenvoNia.stickazad;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Test data: src/test/resources/*.gif, written byte by byte for what each test checks. */
@RunWith(RobolectricTestRunner.class)
public class GifLoaderTest {

	static byte[] bytes(String name) throws Exception {
		return Files.readAllBytes(Paths.get("src/test/resources", name));
	}

	static GifLoader load(byte[] data) {
		GifLoader gif = new GifLoader();
		gif.read(new ByteArrayInputStream(data));
		return gif;
	}

	@Test
	public void framesAndDelays() throws Exception {
		// Three 4x4 frames of red, green and blue, for 10, 20 and 30 hundredths of a second.
		GifLoader gif = load(bytes("anim.gif"));
		assertEquals(3, gif.getFrameCount());
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < 3; i++) {
			assertEquals(100 * (i + 1), gif.getDelay(i));
			assertEquals(4, gif.getFrame(i).getHeight());
			assertEquals(colors[i], gif.getFrame(i).getPixel(3, 3));
		}
	}

	@Test
	public void transparencyAndDisposal() throws Exception {
		// 0: all red, kept. 1: blue 2x2 at (0,0), restored to background. 2: green and
		// transparent chequer at (2,2), kept. 3: white pixel at (3,0).
		GifLoader gif = load(bytes("disposal.gif"));
		assertEquals(4, gif.getFrameCount());
		Bitmap blue = gif.getFrame(1), chequer = gif.getFrame(2), last = gif.getFrame(3);
		assertEquals(Color.BLUE, blue.getPixel(1, 1));
		assertEquals(Color.RED, blue.getPixel(3, 3));
		assertEquals(Color.TRANSPARENT, chequer.getPixel(1, 1));
		assertEquals(Color.GREEN, chequer.getPixel(2, 2));
		assertEquals(Color.RED, chequer.getPixel(3, 2));
		assertEquals(Color.GREEN, chequer.getPixel(3, 3));
		assertEquals(Color.GREEN, last.getPixel(2, 2));
		assertEquals(Color.WHITE, last.getPixel(3, 0));
		assertEquals(Color.TRANSPARENT, last.getPixel(0, 0));
	}

	@Test
	public void interlacedImageWithLocalColourTable() throws Exception {
		// 100x45, long enough to fill the LZW table; the global table is all black, the local
		// one gives index i the colour (i, 255-i, 3i), and pixel (x, y) has index x*7+y*13+x*y.
		GifLoader gif = load(bytes("interlaced.gif"));
		Bitmap frame = gif.getFrame(0);
		for (int y = 0; y < 45; y++) {
			for (int x = 0; x < 100; x++) {
				int i = (x * 7 + y * 13 + x * y) % 256;
				assertEquals(x + "," + y, Color.rgb(i, 255 - i, i * 3 % 256), frame.getPixel(x, y));
			}
		}
	}

	@Test
	public void truncatedAndForeignStreams() throws Exception {
		byte[] anim = bytes("anim.gif");
		assertEquals(2, load(Arrays.copyOf(anim, anim.length - 8)).getFrameCount());
		assertEquals(0, load(bytes("still.png")).getFrameCount());
		assertEquals(0, load(new byte[0]).getFrameCount());
	}
}
