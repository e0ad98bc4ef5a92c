/*
 * Lists one row per selected ticker plus a final add-symbol row, built afresh in show. The
 * constructor registers a PollTask with this screen as its listener. tick animates the drawn
 * scrollOffset toward targetOffset and repaints while any row pulses. onUpdate refreshes the quote
 * store, starts a pulse on rows that report a change against the version read before the refresh,
 * and shows any pending ad. Keys and pointer events move selectedIndex and targetOffset.
 * ensureSelectionVisible keeps the selected row inside the content area, and paintBody draws each
 * row shifted by scrollOffset.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The live-quotes screen that lists the user's selected tickers.
 */
public final class LiveExchangeScreen extends Screen implements TickListener {
    public Settings settings;
    public StockStore stockStore;
    public QuoteStore quoteStore;
    private Overlay[] rows;
    private int selectedIndex;
    /**
     * targetOffset is where scrolling should end and scrollOffset is what is drawn; a negative
     * offset moves the list up.
     */
    private int targetOffset;
    private int scrollOffset;
    private Screen parent;
    /**
     * Time of the last tap that selected a row, used to detect a quick second tap.
     */
    private long lastTapTime;
    private boolean dragging;
    private int lastPointerY;

    public LiveExchangeScreen(Screen parent, Settings settings, StockStore stockStore, QuoteStore quoteStore) {
        this.targetOffset = 0;
        this.scrollOffset = 0;
        this.lastTapTime = 0L;
        this.dragging = false;
        this.settings = settings;
        this.stockStore = stockStore;
        this.quoteStore = quoteStore;
        this.selectedIndex = 0;
        this.parent = parent;
        setTitle("Burza LIVE");
        new PollTask(100, this);
        setSoftLabels("Nazad", "Osvježi");
    }

    public final void paintBody(Graphics g) {
        int y = 0;
        int w = getCanvasWidth();
        int h = StockRow.getRowHeight();
        for (int i = 0; i < this.rows.length; i++) {
            // The clip is reset to the whole content area before each row's test, then narrowed to
            // that row's rectangle, so a row cannot paint over its neighbours.
            g.setClip(0, 0, getCanvasWidth(), getContentHeight());
            if (this.rows[i].pulsing || isOutsideClip(g, 0, this.scrollOffset + y, w, h)) {
                g.setClip(0, this.scrollOffset + y, w, h);
                this.rows[i].paint(g, 0, this.scrollOffset + y, w, h, i == this.selectedIndex);
            }
            y += h;
        }
    }

    public final void onUpdate() {
        Vector selectedTickers = this.settings.getSelectedTickers();
        // Read before refresh so each row's needsRefresh check compares against the pre-refresh
        // version.
        int version = this.quoteStore.getVersion();
        this.quoteStore.refresh(selectedTickers, this.settings.getUserId(), this.settings.isUseSocket());
        for (int i = 0; i < this.rows.length; i++) {
            if (this.rows[i].needsRefresh(version)) {
                this.rows[i].startPulse();
            }
        }
        // An ad left by a Fetcher reply is taken once and shown as a NoticeScreen over this
        // screen.
        ThemeData ad = Fetcher.takePendingAd();
        if (ad != null) {
            NoticeScreen ads = new NoticeScreen(ad, this);
            ads.show();
        }
        setFullScreen();
        super.onUpdate();
    }

    public final void onHide() {
        super.onHide();
        this.parent.show();
    }

    public final void tick(int t) {
        // Ticks are ignored while another screen is current.
        if (!isCurrent()) return;
        boolean needsRepaint = false;
        int i = 0;
        int max = this.rows.length;
        for (i = 0; i < max; i++) {
            if (this.rows[i].pulsing) {
                needsRepaint = true;
                break;
            }
        }
        // move the visible offset gradually towards the target offset
        if (this.scrollOffset != this.targetOffset) {
            long d = Math.abs(this.targetOffset - this.scrollOffset);
            int direction = (this.targetOffset - this.scrollOffset) > 0 ? 1 : -1;
            // Distance 250 steps 25 pixels, 50 steps 6, 15 steps 4, under 10 steps 1; each step is
            // smaller than the distance, so the offset never overshoots the target.
            if (d < 10) {
                this.scrollOffset += direction;
            } else {
                long speed = 0;
                if (d > 100) {
                    speed = d / 10;
                } else if (d > 20) {
                    speed = 6;
                } else {
                    speed = 4;
                }
                this.scrollOffset += speed * direction;
            }
            needsRepaint = true;
        }
        if (needsRepaint) {
            setFullScreen();
        }
    }

    /**
     * Changes only targetOffset, which tick then animates. With rows 20 high, row 3 and target
     * -100, the row top sits at -40, so the target becomes -60 and the row top lands at 0. A row
     * past the bottom is moved until its bottom meets the content height.
     */
    private void ensureSelectionVisible() {
        int h = StockRow.getRowHeight();
        if (this.targetOffset + this.selectedIndex * h < 0) {
            this.targetOffset -= this.targetOffset + this.selectedIndex * h;
        } else if (this.targetOffset + this.selectedIndex * h + h > getContentHeight()) {
            this.targetOffset += getContentHeight() - this.targetOffset - (this.selectedIndex * h + h);
        }
    }

    /**
     * Points exactly on the right or bottom edge still count as inside.
     */
    private boolean isOutside(int x, int y) {
        if (x < 0) {
            return true;
        } else if (y < 0) {
            return true;
        } else if (x > getCanvasWidth()) {
            return true;
        } else if (y > getContentHeight()) {
            return true;
        }
        return false;
    }

    private void handleKey(int keyCode) {
        int max = this.rows.length;
        // -1 and '2' select the previous row, -6 and '8' the next one, -8, -5 and '6' open it
        if (keyCode == -1 || keyCode == Canvas.KEY_NUM2) {
            // Adding max before subtracting keeps the value non-negative, so with 4 rows,
            // (0+4-1)%4 moves from the first row to the last. max is at least 1 because show
            // always adds the add-symbol row.
            this.selectedIndex = (this.selectedIndex + max) - 1;
            this.selectedIndex %= max;
            ensureSelectionVisible();
            setFullScreen();
        } else if (keyCode == -6 || keyCode == Canvas.KEY_NUM8) {
            // With 4 rows, (3+4+1)%4 wraps from the last row back to 0.
            this.selectedIndex = (this.selectedIndex + max) + 1;
            this.selectedIndex %= max;
            ensureSelectionVisible();
            setFullScreen();
        } else if (keyCode == -8 || keyCode == -5 || keyCode == Canvas.KEY_NUM6) {
            this.rows[this.selectedIndex].activate(this);
        }
    }

    public final void show() {
        Vector selectedTickers = this.settings.getSelectedTickers();
        // One extra slot holds the add-symbol button, which always ends the list.
        this.rows = new Overlay[selectedTickers.size() + 1];
        int count = 0;
        for (Enumeration e = selectedTickers.elements(); e.hasMoreElements(); count++) {
            String symbol = e.nextElement().toString();
            this.rows[count] = new StockRow(symbol, this.quoteStore, this.settings, this.stockStore);
        }
        this.rows[count] = new AddSymbolButton(this.settings, this.stockStore);
        super.show();
    }

    public final void onKeyPressed(int keyCode) {
        handleKey(keyCode);
        super.onKeyPressed(keyCode);
    }

    public final void onKeyReleased(int keyCode) {
        super.onKeyReleased(keyCode);
    }

    public final void onPointerPressed(int x, int y) {
        if (isOutside(x, y)) {
            return;
        }
        // Kept as the base for drag deltas in the move and release handlers.
        this.lastPointerY = y;
        int selected = rowAt(y);
        if (selected != -1) {
            long tap = System.currentTimeMillis();
            // a second tap on the same row within 500 ms opens it
            if (selected != this.selectedIndex || tap >= this.lastTapTime + 500L) {
                this.selectedIndex = selected;
                this.lastTapTime = tap;
                this.dragging = true;
                ensureSelectionVisible();
                setFullScreen();
            } else {
                this.dragging = false;
                this.rows[this.selectedIndex].activate(this);
            }
        } else {
            // A tap outside every row turns off dragging, so the following moves do not scroll.
            this.dragging = false;
        }
    }

    public final void onPointerReleased(int x, int y) {
        if (isOutside(x, y)) {
            return;
        }
        if (this.dragging) {
            // The release applies the last bit of movement since the previous drag event.
            scrollBy(y - this.lastPointerY);
            this.lastPointerY = y;
        }
    }

    public final void onPointerDragged(int x, int y) {
        if (isOutside(x, y)) {
            return;
        }
        if (this.dragging) {
            scrollBy(y - this.lastPointerY);
            this.lastPointerY = y;
        }
    }

    /**
     * Sets both offsets at once, so dragging moves the list without the tick animation. The move
     * is refused if the last row's top would go above 0 or the first row's bottom below the
     * content height.
     */
    private void scrollBy(int y) {
        int off = this.targetOffset + y;
        int h = StockRow.getRowHeight();
        if (off + (this.rows.length - 1) * h < 0) return;
        if (off + h > getContentHeight()) return;
        this.targetOffset = off;
        this.scrollOffset = this.targetOffset;
        setFullScreen();
    }

    /**
     * Turns a screen y into a list position by removing scrollOffset, then walks the rows of equal
     * height; above the first row or below the last it returns -1.
     */
    private int rowAt(int y) {
        int off = y - this.scrollOffset;
        if (off < 0) return -1;
        for (int i = 0; i < this.rows.length; i++) {
            if (off < StockRow.getRowHeight()) return i;
            off -= StockRow.getRowHeight();
        }
        return -1;
    }
}
