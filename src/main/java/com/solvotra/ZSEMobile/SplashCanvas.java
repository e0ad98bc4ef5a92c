/*
 * Draws the splash screen over the whole display: a purple fill, the splash image centred above
 * the progress bar, and an orange bar filled by the midlet's init step over its maximum. Every
 * paint marks the midlet ready, which releases the thread waiting to start initialisation.
 */
package com.solvotra.ZSEMobile;

/**
 * Splash screen showing the initialisation progress.
 */
public final class SplashCanvas extends javax.microedition.lcdui.Canvas {
	private javax.microedition.lcdui.Image image;
	private int barWidth, barHeight, barX, barY, imageX, imageY;
	private final ZSEMobileMidlet midlet;
	
	public SplashCanvas(ZSEMobileMidlet midlet) {
		this.midlet = midlet;
		
		setFullScreenMode(true);
		// On a 240x320 screen the bar is 192 wide at x 24, y 305, and the image centre sits at y
		// 152.
		barWidth = getWidth() * 8 / 10;
		barHeight = 5;
		barX = (getWidth() - barWidth) / 2;
		barY = getHeight() - 10 - barHeight;
		imageX = getWidth() / 2;
		imageY = barY / 2;
		
		try {
			image = javax.microedition.lcdui.Image.createImage("/img/splash.png");
		} catch (java.io.IOException e) {
			e.printStackTrace();
			image = null;
		}
	}
	
	public final void paint(javax.microedition.lcdui.Graphics g) {
		g.setColor(0x702486);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			g.drawImage(image, imageX, imageY, javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.VCENTER);
		}
		if (ZSEMobileMidlet.getSplashMax(midlet) > 0) {
			g.setColor(0xff9900);
			g.drawRect(barX, barY, barWidth, barHeight);
			g.setColor(0xff9900);
			g.fillRect(barX, barY, barWidth * ZSEMobileMidlet.getInitStep(midlet) / ZSEMobileMidlet.getSplashMax(midlet), barHeight);
		}
		ZSEMobileMidlet.setReady(midlet, true);
	}
}
