package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the quote server stand-in from stubs/ on a copy of its data file.
 */
public final class QuoteServer {
	private final File data;
	private Process process;

	public QuoteServer() throws Exception {
		data = File.createTempFile("quotes", ".txt");
		data.deleteOnExit();
		Files.copy(new File("stubs/quotes.txt").toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		start();
	}

	public void start() throws Exception {
		process = new ProcessBuilder("python3", "stubs/quote_server.py", data.getPath())
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// It prints its first line once both ports are bound.
		if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() == null)
			throw new AssertionError("quote server did not start");
	}

	public void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	/** Replaces text in the data file, as a person editing it would. */
	public void edit(String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
		if (!text.contains(from))
			throw new AssertionError(from);
		Files.write(data.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
