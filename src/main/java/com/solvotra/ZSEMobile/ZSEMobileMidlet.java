/*
 * Starts the application across two threads. startApp launches a splash thread that repaints a
 * progress canvas, and a worker that waits for the canvas's first paint. The worker then runs
 * initialise, which opens the stores, fills empty ones from bundled defaults and builds the main
 * menu, raising initStep from 0 to 20. Next it stops the splash, prompts until a user id is
 * registered or the user quits, and shows the menu. Pause and destroy save the configuration and
 * ticker stores.
 */
package com.solvotra.ZSEMobile;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import unnamed.BlockingPrompt;
import unnamed.Config;
import unnamed.ScreenManager;
import unnamed.Fetcher;
import unnamed.LightTheme;
import unnamed.MainMenu;
import unnamed.QuoteStore;
import unnamed.ResourceReader;
import unnamed.Settings;
import unnamed.StockStore;

public class ZSEMobileMidlet extends MIDlet implements Runnable {
	public Settings configuration;
	public StockStore tickerList;
	public QuoteStore tickerPrices;
	public MainMenu mainMenu;
	/**
	 * ready is set by the splash canvas's paint and initialised at the end of initialise; both are
	 * read from other threads, hence volatile.
	 */
	private volatile boolean initialised, ready;
	private javax.microedition.lcdui.Display display;
	public SplashThread splashThread;
	/**
	 * initialise ends at step 20, so a finished run fills the splash bar.
	 */
	private int splashMax = 20;
	private int initStep = 0;
	
	public ZSEMobileMidlet() {
		initialised = false;
		
		display = javax.microedition.lcdui.Display.getDisplay(this);
	}
	
	public void initialise() {
		// The deadline is fixed before loading, so the splash shows for at least 5 seconds in
		// total, not 5 seconds after loading.
		long splashNeededAt = System.currentTimeMillis() + 5000;
		initStep = 0;
		
		configuration = new Settings("Configuration");
		initStep = 1;
		tickerList = new StockStore("TickerList");
		initStep = 2;
		tickerPrices = new QuoteStore("TickerPrices");
		initStep = 3;
		
		// Only an empty store is filled from its default file, and it is saved at once so later
		// starts skip this.
		if (configuration.isEmpty()) {
			initStep = 4;
			ResourceReader tmpResourceReader = new ResourceReader("/data/Configuration.default.txt");
			initStep = 5;
			Config c = new Config(0);
			initStep = 6;
			c.parse(tmpResourceReader.readText());
			initStep = 7;
			configuration.load(c);
			initStep = 8;
			configuration.save();
		}
		initStep = 9;
		
		if (tickerList.isEmpty()) {
			initStep = 10;
			ResourceReader tmpResourceReader = new ResourceReader("/data/TickerList.default.txt");
			initStep = 11;
			Config c = new Config(0);
			initStep = 12;
			c.parse(tmpResourceReader.readText());
			initStep = 13;
			tickerList.load(c);
			initStep = 14;
			tickerList.save();
			initStep = 15;
		}
		initStep = 16;
		
		ScreenManager.setMidlet(this);
		initStep = 17;
		ScreenManager.setTheme(new LightTheme());
		initStep = 18;
		
		mainMenu = new MainMenu(this, configuration, tickerList, tickerPrices);
		
		initStep = 19;
		
		initStep = 20;
		
		while (System.currentTimeMillis() < splashNeededAt) {
			java.lang.Thread.yield();
		}
		
		initialised = true;
	}
	
	public void startApp() {
		// Resuming after pauseApp starts no new threads, even while initialise is still running.
		if (splashThread == null) {
			splashThread = new SplashThread(this);
			splashThread.start();
			new java.lang.Thread(this).start();
		}

	}
	
	public void run() {
		// Waiting for the first paint keeps the splash visible while the steps run.
		if (!initialised) {
			while (!ready) {
				java.lang.Thread.yield();
			}
			
			initialise();
		}
		
		splashThread.stopSplash();

		// User id 0 means not registered. Nastavak tries registration and shows the warning again
		// on failure; Odustani ends the midlet.
		while (configuration.getUserId() == 0) {
			BlockingPrompt r = new BlockingPrompt("Upozorenje", "Nastavak", "Odustani", "/data/upozorenje-internet.txt");
			r.show();
			boolean start = r.waitForResult();
			
			if (start) {
				if (!registerUser()) {
					continue;
				}
			} else {
				notifyDestroyed();
				return;
			}
		}
		
		mainMenu.show();
		
		// The worker never returns after showing the menu.
		while (true) {
			java.lang.Thread.yield();
		}
	}
	
	public void pauseApp() {
		saveAll();
	}

	public void destroyApp(boolean arg0) {
		saveAll();
	}
	
	private void saveAll() {
		// Until initialise has finished the stores may not exist yet; initialise saves what it loads.
		if (!initialised) {
			return;
		}
		configuration.save();
		tickerList.save();
	}
	
	public String getVersion() {
		String version = getAppProperty("MIDlet-Version");
		
		if (version == null) {
			version = "0.0.0";
		}
		
		return version;
	}

	/**
	 * Returns false when the request fails or the server answers 0, no id or a non-numeric one, so
	 * the caller prompts again. A valid id is saved at once.
	 */
	private boolean registerUser() {
		Fetcher f = new Fetcher(configuration.isUseSocket());
		Vector responses = new Vector();
		Vector params = new Vector();
		// The app version is the request's only parameter.
		params.addElement(getVersion());
		
		boolean success = f.request("GetId", params, responses);
		
		if (!success) {
			return false;
		}
		
		int userId;
		try {
			// An empty response or a non-numeric first element throws a runtime exception, which
			// is treated as failure.
			userId = Integer.parseInt(responses.elementAt(0).toString());
		} catch (RuntimeException e) {
			return false;
		}
		
		if (userId == 0) {
			return false;
		}
		
		configuration.setUserId(userId);
		configuration.save();
		
		return true;
	}

	/**
	 * Used internally by Midlet
	 */
	private static final class SplashThread extends java.lang.Thread {
		/**
		 * Volatile so that stopSplash, called from the worker thread, ends the loop.
		 */
		private volatile boolean running;
		private final ZSEMobileMidlet midlet;
		
		public SplashThread(ZSEMobileMidlet midlet) {
			this.midlet = midlet;
			running = true;
		}

		public final void run() {
			SplashCanvas canvas = new SplashCanvas(midlet);
			javax.microedition.lcdui.Display display = ZSEMobileMidlet.getDisplay(midlet);
			display.setCurrent(canvas);
			running = true;
			
			while (running) {
				try {
					// serviceRepaints completes each paint before the 200 ms sleep, so the bar
					// follows initStep.
					canvas.repaint();
					canvas.serviceRepaints();
					sleep(200);
				} catch (Exception e) {
					// yep, do nothing
				}
			}
		}
		
		public final void stopSplash() {
			running = false;
		}
	}

	/**
	 * Used by SplashThread
	 */
	public static javax.microedition.lcdui.Display getDisplay(ZSEMobileMidlet zSEMobileMidlet) {
		return zSEMobileMidlet.display;
	}

	/**
	 * Used by SplashCanvas
	 */
	public static int getSplashMax(ZSEMobileMidlet zSEMobileMidlet) {
		return zSEMobileMidlet.splashMax;
	}

	/**
	 * Used by SplashCanvas
	 */
	public static int getInitStep(ZSEMobileMidlet zSEMobileMidlet) {
		return zSEMobileMidlet.initStep;
	}

	/**
	 * Used by SplashCanvas
	 */
	public static boolean setReady(ZSEMobileMidlet zSEMobileMidlet, boolean ready) {
		zSEMobileMidlet.ready = ready;
		return ready;
	}
}
