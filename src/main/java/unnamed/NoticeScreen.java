/*
 * Shows a notice from ThemeData: an optional centred logo, the header and an optional
 * right-aligned footer in the theme's text colour, over its background colour. tick, driven by the
 * PollTask created with this screen, counts the timeout times 1000 down by the elapsed values.
 * Until the count drops below zero, the screen stays paused with blank soft labels and keys do
 * nothing. After that, OK appears and any key or update shows the timeout screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NoticeScreen extends ListScreen implements TickListener {
	private ThemeData data;
	private Screen onTimeout;
	private int countdown;
	private PollTask poll;
	
	public NoticeScreen(ThemeData data, Screen onTimeout) {
		this.data = data;
		setTitle("Obavijest");
		this.onTimeout = onTimeout;
		paused = true;
		if (this.data.logo != null) {
			ImageItem firstItem = new ImageItem();
			firstItem.image = this.data.logo;
			firstItem.setHorizontalAlignment(Graphics.HCENTER);
			addItem(firstItem);
		}
		TextItem headerText = new TextItem(this.data.headerText);
		headerText.color = this.data.textColor;
		addItem(headerText);
		String footer = this.data.footerText;
		if (!footer.equals("")) {
			TextItem footerText = new TextItem(footer);
			footerText.color = this.data.textColor;
			footerText.setHorizontalAlignment(Graphics.RIGHT);
			addItem(footerText);
		}
		setSoftLabels("", "");
		this.countdown = this.data.timeout * 1000;
		poll = new PollTask(100, this);
	}

	/**
	 * Paints only the clip rectangle, in the notice background colour.
	 */
	public final void paintChrome(javax.microedition.lcdui.Graphics g) {
		int bgColor = data.bgColor;
		int x = g.getClipX();
		int y = g.getClipY();
		int width = g.getClipWidth();
		int height = g.getClipHeight();
		g.setColor(bgColor);
		g.fillRect(x, y, width, height);
	}

	public final void onUpdate() {
		if (countdown < 0) {
			onTimeout.show();
		}
	}

	public final void onHide() {
		
	}

	/**
	 * Keys only act once the countdown has run out.
	 */
	public final void onKeyPressed(int keyCode) {
		onUpdate();
	}

	public final void tick(int elapsed) {
		// Once below zero the countdown stops changing, so unpausing and the OK label happen only
		// once, and the ticks stop.
		if (countdown >= 0) {
			countdown -= elapsed;
			if (countdown < 0) {
				paused = false;
				setSoftLabels("", "OK");
				setFullScreen();
				// A zero timeout ends at the first tick, which can come before poll is set.
				if (poll != null)
					poll.cancel();
			}
		}
	}
}
