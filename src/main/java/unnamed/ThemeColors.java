/*
 * Each public getter picks a fixed palette row, and the sign-aware ones pick one of three rows
 * depending on whether the change string is "+", "-" or anything else. blendColor then takes the
 * focused or normal pair from that row and moves from start toward end by ratio. Ratio counts
 * 256ths of the way from start to end.
 */
package unnamed;

/**
 * Color theme lookup. Each palette row holds RGB start and end colors for the
 * normal and the focused variant; colors are blended per byte between start
 * and end.
 */
public final class ThemeColors {
    private static final int[][] palette = new int[][]{{7349382, 12030402, 4857433, 10784428}, {10572224, 10572224, 7155076, 7155076}, {15658734, 15658734, 15658734, 15658734}, {2276130, 2276130, 2276130, 2276130}, {15092812, 15092812, 15092812, 15092812}, {13421602, 13421602, 13421602, 13421602}, {11184810, 11184810, 11184810, 11184810}, {2271778, 2271778, 2271778, 2271778}, {14962254, 14962254, 14962254, 14962254}, {14211112, 14211112, 14211112, 14211112}, {7349382, 7349382, 7349382, 7349382}, {16764058, 16764058, 16750848, 16750848}, {16244162, 16244162, 16110769, 16110769}};

    public final int getFillColor(boolean focused, int ratio) {
        return blendColor(0, focused, ratio);
    }

    public final int getBorderColor(boolean focused, int ratio) {
        return blendColor(1, focused, ratio);
    }

    public final int getTextColor(boolean focused, int ratio) {
        return blendColor(2, focused, ratio);
    }

    public final int accentColor(boolean focused, int ratio) {
        return blendColor(10, focused, ratio);
    }

    public final int highlightColor(boolean focused, int ratio) {
        return blendColor(11, focused, ratio);
    }

    public final int lightHighlightColor(boolean focused, int ratio) {
        return blendColor(12, focused, ratio);
    }

    public final int signColor(boolean focused, int ratio, String symbolChange) {
        if (symbolChange.equals("+")) {
            return blendColor(3, focused, ratio);
        } else if (symbolChange.equals("-")) {
            return blendColor(4, focused, ratio);
        } else {
            return blendColor(5, focused, ratio);
        }
    }

    public final int dimTextColor(boolean focused, int ratio) {
        return blendColor(6, focused, ratio);
    }

    public final int changeColor(boolean focused, int ratio, String symbolChange) {
        if (symbolChange.equals("+")) {
            return blendColor(7, focused, ratio);
        } else if (symbolChange.equals("-")) {
            return blendColor(8, focused, ratio);
        } else {
            return blendColor(9, focused, ratio);
        }
    }

    private static int blendColor(int paletteRow, boolean focused, int ratio) {
        if (paletteRow >= palette.length) return 0;
        int start = 0;
        int end = 0;
        start = focused ? palette[paletteRow][2] : palette[paletteRow][0];
        // Ratio 0, or a pair whose two ends match, skips blending and returns the start color.
        if (ratio == 0) return start;
        end = focused ? palette[paletteRow][3] : palette[paletteRow][1];
        if (end == start) return start;
        int blended = 0;
        // Bytes are taken lowest first with %256 and /256, which works because every palette value
        // is non-negative. The fourth byte of these values is 0, so it blends to 0.
        for (int i = 0; i < 4; i++) {
            int rStart = start % 256;
            int rEnd = end % 256;
            // Start byte 0, end 200, ratio 128: 0 + 200*128/256 gives 100. Start 200, end 0 at the
            // same ratio: 200 - 100 gives 100, since the difference may be negative.
            int rBlend = (rStart + (((rEnd - rStart) * ratio) / 256)) % 256;
            blended += rBlend << (i * 8);
            start /= 256;
            end /= 256;
        }
        return blended;
    }
}
