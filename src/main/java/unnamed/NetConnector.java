/*
 * Runs Connector.open on a new thread while the caller waits on the connector's monitor for no
 * longer than the timeout. Under the same lock, the worker records the connection or the
 * exception, sets done and notifies. On timeout the caller marks the attempt abandoned and throws,
 * and if the connection opens later, the worker closes it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

/**
 * Opens a connection on its own thread and gives up when it takes longer than the timeout.
 */
public final class NetConnector implements Runnable {
	private final String url;
	private final int mode;
	private Connection connection;
	private Exception error;
	private boolean done, abandoned;

	private NetConnector(String url, int mode) {
		this.url = url;
		this.mode = mode;
	}

	public static Connection open(String url, int mode, int timeoutMs) throws IOException {
		NetConnector c = new NetConnector(url, mode);
		// The lock is taken before the thread starts, so the worker's notify cannot come before
		// the caller waits.
		synchronized (c) {
			new Thread(c).start();
			long end = System.currentTimeMillis() + timeoutMs;
			long left;
			while (!c.done && (left = end - System.currentTimeMillis()) > 0) {
				try {
					c.wait(left);
				} catch (InterruptedException e) {
					break;
				}
			}
			if (!c.done) {
				c.abandoned = true;
				throw new IOException("Timeout: " + url);
			}
			if (c.error != null)
				throw new IOException(c.error.toString());
			return c.connection;
		}
	}

	public final void run() {
		Connection opened = null;
		Exception failure = null;
		try {
			opened = Connector.open(url, mode, true);
		} catch (Exception e) {
			failure = e;
		}
		synchronized (this) {
			// A connection that came too late is closed at once.
			if (abandoned && opened != null) {
				try {
					opened.close();
				} catch (IOException e) {
				}
			}
			connection = opened;
			error = failure;
			done = true;
			notify();
		}
	}
}
