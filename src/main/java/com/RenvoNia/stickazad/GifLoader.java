package com.RenvoNia.stickazad;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF87a/GIF89a stream into one full-size bitmap per frame, each as it is shown:
 * drawn over what the previous frame left, as that frame's disposal method says.
 */
public class GifLoader {
	private static final int MAX_CODES = 4096;

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();
	private InputStream in;
	private int width, height;
	private int[] globalTable = new int[0];
	// Graphic control extension values; they apply to the next image only.
	private int delay, disposal, transIndex;
	private boolean transparency;

	/**
	 * Reads the whole stream. A stream that ends early keeps the frames read so far; a stream
	 * that is not a GIF gives no frames.
	 */
	public void read(InputStream stream) {
		frames.clear();
		delays.clear();
		in = new BufferedInputStream(stream);
		try {
			readContents();
		} catch (IOException e) {
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap getFrame(int n) {
		return frames.get(n);
	}

	/** The frame's delay in milliseconds. */
	public int getDelay(int n) {
		return delays.get(n);
	}

	private void readContents() throws IOException {
		if (readByte() != 'G' || readByte() != 'I' || readByte() != 'F') {
			return;
		}
		skip(3); // version
		width = readShort();
		height = readShort();
		int packed = readByte();
		skip(2); // background colour index, pixel aspect ratio
		if ((packed & 0x80) != 0) {
			globalTable = readColorTable(2 << (packed & 7));
		}
		// Starts see-through; a frame's pixels are drawn over it.
		int[] canvas = new int[width * height];
		int[] saved = null;
		int lastDisposal = 0, lx = 0, ly = 0, lw = 0, lh = 0;
		while (true) {
			int code = readByte();
			if (code == 0x21) {
				if (readByte() == 0xF9) {
					readByte(); // block size
					packed = readByte();
					disposal = (packed >> 2) & 7;
					transparency = (packed & 1) != 0;
					delay = readShort() * 10; // hundredths of a second
					transIndex = readByte();
				}
				readBlocks();
			} else if (code == 0x2C) {
				int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
				packed = readByte();
				int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
				int minCodeSize = readByte();
				byte[] pixels = decodeImageData(minCodeSize, readBlocks(), iw * ih);
				// What the previous frame asked for before this one is drawn.
				if (lastDisposal == 2) {
					fill(canvas, lx, ly, lw, lh);
				} else if (lastDisposal == 3 && saved != null) {
					canvas = saved;
				}
				saved = disposal == 3 ? canvas.clone() : null;
				draw(canvas, pixels, table, ix, iy, iw, ih, (packed & 0x40) != 0);
				frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
				delays.add(delay);
				lastDisposal = disposal;
				lx = ix;
				ly = iy;
				lw = iw;
				lh = ih;
				delay = 0;
				disposal = 0;
				transparency = false;
			} else {
				return; // 0x3B ends the file; anything else cannot be read on
			}
		}
	}

	private void draw(int[] canvas, byte[] pixels, int[] table, int ix, int iy, int iw, int ih,
			boolean interlaced) {
		int pass = 0, step = interlaced ? 8 : 1, line = 0;
		for (int row = 0; row < ih; row++) {
			while (line >= ih) {
				// Interlaced rows come as every 8th from 0, every 8th from 4, every 4th from 2,
				// then every 2nd from 1.
				pass++;
				line = pass == 1 ? 4 : pass == 2 ? 2 : 1;
				step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
			}
			int y = iy + line;
			line += step;
			for (int col = 0; col < iw; col++) {
				int x = ix + col, index = pixels[row * iw + col] & 0xFF;
				if (x < width && y < height && index < table.length
						&& !(transparency && index == transIndex)) {
					canvas[y * width + x] = table[index];
				}
			}
		}
	}

	private void fill(int[] canvas, int ix, int iy, int iw, int ih) {
		for (int y = iy; y < Math.min(iy + ih, height); y++) {
			for (int x = ix; x < Math.min(ix + iw, width); x++) {
				canvas[y * width + x] = 0; // the background is see-through
			}
		}
	}

	/** LZW decoding of an image's data into one colour index per pixel. */
	private byte[] decodeImageData(int minCodeSize, byte[] data, int count) {
		byte[] out = new byte[count];
		int clear = 1 << minCodeSize, end = clear + 1;
		int[] prefix = new int[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] stack = new byte[MAX_CODES + 1];
		for (int c = 0; c < clear && c < MAX_CODES; c++) {
			suffix[c] = (byte) c;
		}
		int codeSize = minCodeSize + 1, available = clear + 2, old = -1, first = 0;
		int bits = 0, datum = 0, n = 0;
		for (int i = 0; i < data.length && n < count; i++) {
			datum |= (data[i] & 0xFF) << bits;
			bits += 8;
			while (bits >= codeSize && n < count) {
				int code = datum & ((1 << codeSize) - 1);
				datum >>= codeSize;
				bits -= codeSize;
				if (code == clear) {
					codeSize = minCodeSize + 1;
					available = clear + 2;
					old = -1;
					continue;
				}
				if (code == end) {
					return out;
				}
				if (old == -1) {
					out[n++] = suffix[code];
					old = first = code;
					continue;
				}
				int incoming = code, top = 0;
				if (code >= available) {
					stack[top++] = (byte) first;
					code = old;
				}
				while (code >= clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xFF;
				stack[top++] = (byte) first;
				if (available < MAX_CODES) {
					prefix[available] = old;
					suffix[available] = (byte) first;
					available++;
					if ((available & ((1 << codeSize) - 1)) == 0 && available < MAX_CODES) {
						codeSize++;
					}
				}
				old = incoming;
				while (top > 0 && n < count) {
					out[n++] = stack[--top];
				}
			}
		}
		return out;
	}

	private int[] readColorTable(int size) throws IOException {
		int[] table = new int[size];
		for (int i = 0; i < size; i++) {
			table[i] = 0xFF000000 | readByte() << 16 | readByte() << 8 | readByte();
		}
		return table;
	}

	/** Reads data sub-blocks up to the empty one that ends them. */
	private byte[] readBlocks() throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int size = readByte(); size > 0; size = readByte()) {
			for (int i = 0; i < size; i++) {
				data.write(readByte());
			}
		}
		return data.toByteArray();
	}

	private int readShort() throws IOException {
		return readByte() | readByte() << 8;
	}

	private void skip(int n) throws IOException {
		for (int i = 0; i < n; i++) {
			readByte();
		}
	}

	private int readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}
}
