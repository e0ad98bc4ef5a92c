package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reads a text resource from the JAR as UTF-8.
 */
public final class ResourceReader {
	private String resourcePath;

	public ResourceReader(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	/**
	 * Reads the whole resource.
	 * @return the resource text, or an error message if it can't be read
	 */
	public final String readText() {
		InputStream inputStream;
		if ((inputStream = this.getClass().getResourceAsStream(resourcePath)) != null) {
			InputStreamReader reader;

			try {
				// UnsupportedEncodingException arises only if the platform lacks UTF-8.
				reader = new InputStreamReader(inputStream, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return "Invalid encoding";
			}

			StringBuffer bf = new StringBuffer();
			int c;
			try {
				// Reads until read() returns -1.
				while ((c = reader.read()) > -1) // one char at a time
					bf.append((char) c);
				return bf.toString();
			} catch (IOException e) {
				return "Error reading file";
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return "File not found!";
	}
}
