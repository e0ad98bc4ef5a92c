package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Form item that shows an image.
 */
public final class ImageItem extends FormItem {
	public Image image;

	// Draws the image aligned horizontally and centred vertically.
	public final void paintContent(Graphics g, Theme t, int w, int h, boolean selected) {
		if (image != null) {
			int x = 0, y = 0;

			// x is the anchor point, so with RIGHT the image's right edge sits at w.
			int anchor = alignment | Graphics.TOP;
			// e.g. h 40 and image height 20 give y 10; a taller image gives negative y.
			y = (h - image.getHeight()) / 2;
			if (alignment == Graphics.LEFT) {
				x = 0;
			} else if (alignment == Graphics.HCENTER) {
				x = w / 2;
			} else {
				x = w;
			}
			g.drawImage(image, x, y, anchor);
		}
	}

	// The image's own size; an image must be set.
	public final int[] computeSize(Theme t, int availWidth, int availHeight) {
		if (image == null)
			throw new IllegalStateException();
		return new int[]{image.getWidth(), image.getHeight()};
	}

}
