package com.belviren.idphoto.ui.view.appintroanimation;

/**
 * Blends two colours channel by channel: shade 0 gives the from colour, 1 the to colour.
 */
public class ColorShades {

    private int fromColor;
    private int toColor;
    private float shade;

    public ColorShades setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    public ColorShades setShade(float shade) {
        this.shade = shade;
        return this;
    }

    public int generate() {
        int color = 0;
        // Alpha, red, green and blue in turn, from the top byte down.
        for (int shift = 24; shift >= 0; shift -= 8) {
            int from = (fromColor >>> shift) & 0xFF;
            int to = (toColor >>> shift) & 0xFF;
            color |= (Math.round(from + (to - from) * shade) & 0xFF) << shift;
        }
        return color;
    }
}
