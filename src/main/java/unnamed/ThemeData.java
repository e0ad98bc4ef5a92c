/*
 * Decodes a hex string into bytes and reads them as a sequence of chunks, each a type byte, a
 * 16-bit size and that many data bytes. The chunks set the background and text colours, a logo
 * image, the header and footer text or a timeout. Fields keep their defaults when a chunk is
 * absent, and unknown types are skipped.
 */
package unnamed;

public final class ThemeData {
	public int bgColor, textColor, timeout;
	public javax.microedition.lcdui.Image logo;
	public String headerText, footerText;
	private byte[] rawData;
	
	private static byte[] slice(byte[] source, int offset, int size) {
		byte[] output = new byte[size];
		
		for (int i = 0; i < size; i++) {
			output[i] = source[offset + i];
		}
		
		return output;
	}
	
	private static int toRgb(byte[] input) {
		if (input.length != 3) {
			// Colour chunks must be exactly three bytes, red, green and blue; any other size gives
			// magenta.
			return 0xff00ff;
		}
		
		return ((input[0] & 0xff) << 16) | ((input[1] & 0xff) << 8) | (input[2] & 0xff);
	}
	
	private static javax.microedition.lcdui.Image toImage(byte[] input) {
		return javax.microedition.lcdui.Image.createImage(input, 0, input.length);
	}
	
	private static String toUtf8(byte[] input) {
		try {
			return new String(input, 0, input.length, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "-";
		}
	}
	
	private int toInt(byte[] input) {
		String s = toUtf8(input);
		
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private void parseChunks() {
		if (rawData == null) {
			return;
		}
		
		int inOffset = 0;
		
		// A truncated header, or a chunk longer than the remaining data, stops parsing, and
		// earlier chunks keep their values. Bytes 00 03 00 followed by three colour bytes set the
		// background.
		while (inOffset + 3 <= rawData.length) {
			byte chunkType = rawData[inOffset];
			// Size is stored as an unsigned little-endian 16-bit value
			int chunkSize = (rawData[inOffset+1] & 0xff) + (rawData[inOffset+2] & 0xff)*256;
			
			inOffset += 3;
			
			if (inOffset + chunkSize > rawData.length) {
				return;
			}
			
			byte[] data = slice(rawData, inOffset, chunkSize);
			inOffset += chunkSize;
			
			if (chunkType == 0) { // Background color
				bgColor = toRgb(data);
			} else if (chunkType == 1) { // Logo
				logo = toImage(data);
			} else if (chunkType == 2) { // Header
				headerText = toUtf8(data);
			} else if (chunkType == 3) { // Text color
				textColor = toRgb(data);
			} else if (chunkType == 4) { // Footer
				footerText = toUtf8(data);
			} else if (chunkType == 5) { // Timeout
				timeout = toInt(data);
			}
		}
	}
	
	private void decodeHex(String input) {
		// Each byte takes two hex digits; an odd trailing digit is dropped.
		int outLength = input.length() / 2;
		rawData = new byte[outLength];
		
		for (int i = 0; i < outLength; i++) {
			int charOffset = i * 2;
			rawData[i] = (byte) (Character.digit(input.charAt(charOffset), 16) * 16 + Character.digit(input.charAt(charOffset+1), 16));
		}
	}
	
	public ThemeData(String hexInput) {
		bgColor = 0;
		logo = null;
		headerText = "";
		textColor = 0xffffff;
		footerText = "";
		timeout = 0;
		rawData = null;
		
		decodeHex(hexInput);
		parseChunks();
	}
}
