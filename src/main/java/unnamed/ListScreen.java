/*
 * Vertical scrolling list of form items. layout measures each item at the usable width into cached
 * tops and widths, and picks the first focusable item if none is selected; needsScroll builds that
 * cache when it is missing and measures again narrower when the content overflows. paintBody draws
 * the scroll bar and the items that overlap the window starting at scrollOffset, while keys and
 * scroll-bar presses move the selection and the offset through scrollTo. Code that reads itemTops
 * relies on needsScroll or setSelected having built it first.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Layout is cached in itemTops and itemWidths. Changing the items or the gap drops the cache, and
 * it is rebuilt lazily on next use.
 */
public abstract class ListScreen extends Screen {
	private Vector items;
	/**
	 * selected is -1 until layout or input picks an item; itemGap is the outer margin, lineGap the
	 * space after each item.
	 */
	private int selected, itemGap, lineGap, scrollOffset;
	/**
	 * itemTops has one more entry than there are items. The last entry holds the total content
	 * height. itemWidths holds the first preferred-size value of each item, which indexAt uses as
	 * the hit width.
	 */
	private int[] itemWidths, itemTops;

	public ListScreen() {
		super();
		
		items = new Vector();
		selected = -1;
		itemGap = 5;
		lineGap = itemGap;
		scrollOffset = 0;
		itemWidths = null;
		itemTops = null;
		
		setSoftLabels(Theme.getLeftLabel(), Theme.getRightLabel());
	}
	
	/**
	 * Every item starts hidden; paintBody marks the ones inside the window visible.
	 */
	public final void onShow() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {
			((FormItem)e.nextElement()).setVisible(false);
		}
		super.onShow();
	}
	
	/* Item manipulation */

	public final void addItem(FormItem item) {
		invalidate();
		items.addElement(item);
	}
	
	public final void clearItems() {
		invalidate();
		items.removeAllElements();
	}
	
	public final int size() {
		return items.size();
	}
	
	public final FormItem getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return (FormItem)items.elementAt(index);
	}
	
	/* Special item manipulation */
	
	public final int getSelected() {
		return selected < 0 ? 0 : selected;
	}
	
	/**
	 * Shifts y into content coordinates. A hit needs y within the item's height, not its trailing
	 * gap, and x between itemGap and itemGap plus its measured width. The scan stops at the first
	 * slot reaching below y, and a miss returns -1.
	 */
	private int indexAt(int x, int y) {
		y += scrollOffset;
		int selected = -1;
		for (int i = 0; i < itemTops.length - 1; i++) {
			int top = itemTops[i];
			int bottom = itemTops[i + 1] - lineGap;
			int left = itemGap;
			int right = left + itemWidths[i];
			if (y >= top && y < bottom && x >= left && x < right) {
				selected = i;
			}
			if (y < itemTops[i + 1]) {
				break;
			}
		}
		return selected;
	}
	
	public final void setSelected(int selected) {
		if (selected < 0 || selected >= items.size()) {
			throw new IndexOutOfBoundsException(String.valueOf(selected));
		}
		
		this.selected = selected;
		
		// When this is called before any paint, the cache may not exist yet.
		if (itemTops == null) {
			layout(ScreenManager.getTheme(), getCanvasWidth(), getContentHeight());
		}

		if (this.selected == 0) {
			scrollOffset = 0;
		} else {
			// With tops 5, 35, 65, 95, total 125 and a 60-high window, item 2 gives offset 60 and
			// item 3 gives 90, clamped to the limit 65.
			scrollOffset = itemTops[selected] - lineGap;
		}
		
		int scrollLimit = itemTops[itemTops.length - 1] - getContentHeight();
		if (scrollLimit <= 0) {
			scrollOffset = 0;
			return;
		}
		
		if (scrollOffset > scrollLimit) {
			scrollOffset = scrollLimit;
		}
	}
	
	/* Rendering */

	public final synchronized void paintBody(javax.microedition.lcdui.Graphics g) {
		Theme theme = ScreenManager.getTheme();
		int contentHeight = getContentHeight();
		
		// needsScroll also builds a missing layout, so itemTops is set before the loop below.
		if (needsScroll()) {			
			int width = super.getCanvasWidth();
			int limit = itemTops[itemTops.length - 1];
	
			drawScrollBar(g, 0, 0, width, contentHeight, scrollOffset, limit);
		}
		
		int width = getCanvasWidth();
		int scrollBottom = scrollOffset + contentHeight;
		Enumeration e = items.elements();
		for (int i = 0; i < itemTops.length - 1; i++) {
			FormItem item = (FormItem)e.nextElement();
			int itemTop = itemTops[i];
			int itemBottom = itemTops[i + 1] - lineGap;
			// Items wholly above or below the visible window get setVisible(false).
			if (itemTop >= scrollBottom) {
				item.setVisible(false);
			} else if (itemBottom <= scrollOffset) {
				item.setVisible(false);
			} else {
				item.setVisible(true);
				
				int drawX, drawY, drawWidth, drawHeight;
				drawX = itemGap;
				drawY = itemTop - scrollOffset;
				drawWidth = width;
				drawHeight = itemBottom - itemTop;
				
				if (!isOutsideClip(g, drawX, drawY, drawWidth, drawHeight)) {
					continue;
				}

				item.paintAt(g, theme, this, drawX, drawY, drawWidth, drawHeight, i == selected);
			}
		}
	}
	
	
	/* Layout */
	
	public final void setGap(int newGap) {
		// Negative or unchanged gaps leave the cache alone; itemGap is not affected.
		if (newGap < 0 || lineGap == newGap) {
			return;
		}
		lineGap = newGap;
		invalidate();
	}
	
	public final int getCanvasWidth() {
		int baseWidth = super.getCanvasWidth() - 2 * itemGap;
		if (needsScroll()) {
			return baseWidth - Theme.getScrollBarWidth();
		}
		return baseWidth;
	}
	
	/**
	 * A fresh layout is measured at full width first; if it overflows, it is measured again
	 * narrower by the scroll bar so the items fit beside it. An existing cache is used as is.
	 */
	public final synchronized boolean needsScroll() {
		int height = getContentHeight();
		int baseWidth = super.getCanvasWidth() - 2 * itemGap;
		boolean relayouted = false;
		Theme theme = ScreenManager.getTheme();
		
		if (itemTops == null) {
			layout(theme, baseWidth, height);
			relayouted = true;
		}
		
		if (itemTops[itemTops.length - 1] > height) {
			if (relayouted) {
				layout(theme, baseWidth - Theme.getScrollBarWidth(), height);
			}
			
			return true;
		}
		
		return false;
	}
	
	public static void drawScrollBar(javax.microedition.lcdui.Graphics g, int x, int y, int width, int height, int offset, int trueHeight) {
		ScreenManager.getTheme().drawScrollBar(g, x, y, width, height, offset, trueHeight);
	}
	
	private synchronized void invalidate() {
		itemWidths = null;
		itemTops = null;
	}
	
	/**
	 * Positions start at itemGap and advance by each preferred height plus lineGap: heights 20 and
	 * 30 with gaps of 5 give tops 5 and 30 and a total of 65.
	 */
	private synchronized void layout(Theme theme, int maxWidth, int maxHeight) {
		itemWidths = new int[items.size() + 1];
		itemTops = new int[itemWidths.length];

		int pos = itemGap;
		Enumeration e = items.elements();
		int i = 0;
		while (e.hasMoreElements()) {
			itemTops[i] = pos;
			
			FormItem item = (FormItem)e.nextElement();
			int[] dimensions = item. getPreferredSize(theme, maxWidth, maxHeight);
			itemWidths[i] = dimensions[0];
			pos += dimensions[1] + lineGap;
			if (selected < 0 && item.isFocusable()) {
				selected = i;
			}
			i++;
		}
		itemTops[itemTops.length - 1] = pos;
	}

	/* Input handling */

	private void scrollTo(boolean normalDirection) {
		int scrollHeight = getContentHeight();
		int totalHeight = itemTops[itemTops.length - 1];
		int scrollLimit = totalHeight - scrollHeight;
		int upperBound = scrollOffset;
		int lowerBound = scrollOffset + scrollHeight;
		int selectedTop = itemTops[selected >= 0 ? selected : 0];
		int selectedBottom = itemTops[(selected >= 0 ? selected : 0) + 1];
		int nextSelection = selected;

		if (normalDirection) {
			int last = size();
			for (int i = selected + 1; i < last; i++) {
				FormItem item = getItem(i);
				if (item.isFocusable()) {
					nextSelection = i;
					break;
				}
			}
		} else {
			for (int i = selected - 1; i >= 0; i--) {
				FormItem item = getItem(i);
				if (item.isFocusable()) {
					nextSelection = i;
					break;
				}
			}
		}
		
		if (needsScroll()) {
			// With no further focusable item, this default pages by 90% of the window.
			int tempScrollOffset = scrollHeight * 9 / 10;
			
			if (nextSelection >= 0 && nextSelection != selected) {
				int nextTop = itemTops[nextSelection];
				int nextBottom = itemTops[nextSelection + 1];
				
				if (normalDirection) {
					if (selectedTop < upperBound) {
						selectedTop = upperBound;
					}
					
					tempScrollOffset = nextTop - selectedTop;
					
					if (nextBottom < lowerBound) {
						tempScrollOffset = 0;
					}
				} else {
					if (selectedBottom > lowerBound) {
						selectedBottom = lowerBound;
					}
					
					tempScrollOffset = selectedBottom - nextBottom;
					
					if (nextTop >= upperBound) {
						tempScrollOffset = 0;
					}
				}
			}
			
			if (tempScrollOffset > scrollHeight * 9 / 10) {
				tempScrollOffset = scrollHeight * 9 / 10;
			} else {
				selected = nextSelection;
			}
			
			if (!normalDirection) {
				tempScrollOffset *= -1;
			}
			
			scrollOffset += tempScrollOffset;
			
			if (scrollOffset < 0) {
				scrollOffset = 0;
			} else if (scrollOffset > scrollLimit) {
				scrollOffset = scrollLimit;
			}
		} else {
			selected = nextSelection;
		}

		setFullScreen();
	}

	public void onKeyPressed(int key) {
		FormItem item = getItem(selected);
		if (item != null) {
			item.onKeyPressed(key);
		}
		// The selected item sees every key first; -1 then moves up and -6 down.
		if (key == -1) {
			scrollTo(false);
		} else if (key == -6) {
			scrollTo(true);
		}
		super.onKeyPressed(key);
	}
	
	public final void onKeyReleased(int key) {
		super.onKeyReleased(key);
	}
	
	public final void onKeyRepeated(int key) {
		super.onKeyRepeated(key);
	}
	
	public final void onPointerPressed(int x, int y) {
		boolean scrollAreaClicked = false;
		if (needsScroll()) {
			int width = getWidth();
			int scrollBarWidth = Theme.getScrollBarWidth();
			// Presses in the scroll bar strip page up above the thumb's centre and down below it.
			if (x >= width - scrollBarWidth) {
				scrollAreaClicked = true;
				
				int height = getContentHeight();
				int totalHeight = itemTops[itemTops.length - 1];
				int scrollMax = totalHeight - height;
				// For window 100, content 400 and bar width 6 the thumb is 25 high; at offset 150
				// its top is 0.5 times 76, which is 38, so presses above y 50 page up.
				int thumbH = (int)MathUtil.round(height * ((double)height / (double)totalHeight));
				thumbH = Math.max(thumbH, 2 * scrollBarWidth);
				int thumbY = (int)MathUtil.round(((double)scrollOffset / (double)scrollMax) * (height - 2 * (thumbH / 2)));
				if (y < thumbH / 2 + thumbY) {
					scrollTo(false);
				} else {
					scrollTo(true);
				}
			}
		}
		if (!scrollAreaClicked) {
			// Elsewhere, the touched item, or -1 on a miss, becomes selected and gets the press in
			// its own coordinates.
			selected = indexAt(x, y);
			FormItem item = getItem(selected);
			if (item != null) {
				item.onPointerPressed(x - item.x, y - item.y);
			}
		}
		super.onPointerPressed(x, y);
	}
	
	public final void onPointerReleased(int x, int y) {
		super.onPointerReleased(x, y);
	}

	public final void onPointerDragged(int x, int y) {
		super.onPointerDragged(x, y);
	}
}
