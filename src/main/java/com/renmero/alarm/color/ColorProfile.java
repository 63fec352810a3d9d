/*
 * Turns a color temperature level, an intensity percent and a dim percent into one ARGB tint
 * color. computeColor gets the opaque RGB of the level from TemperatureMath, puts the intensity
 * into its alpha, builds a black layer whose alpha is the dim percent, and blend merges the two.
 * TemperatureMath also supplies the 0..255 and 0..1 channel conversions that blend relies on.
 */
package com.renmero.alarm.color;

import android.graphics.Color;

/**
 * Screen tint profile made of a color temperature level, an intensity and a dim level, the
 * latter two in percent.
 */
public final class ColorProfile {

    public static final TemperatureMath companion = new TemperatureMath();

    private final int color;
    private final int intensity;
    private final int dimLevel;

    /**
     * Alpha weights used when compositing the dim layer over the tint color.
     */
    private static final float DIM_SCALE = 0.75F;
    /**
     * blend's output alpha reaches this value when the dim layer is fully opaque and never goes
     * above it, so the result is at most 229 of 255.
     */
    private static final float MAX_OPACITY = 0.9F;

    public ColorProfile(int color, int intensity, int dimLevel) {
        this.color = color;
        this.intensity = intensity;
        this.dimLevel = dimLevel;
    }

    /**
     * @return the tint color with the intensity applied and the dim layer composited over it.
     */
    public int computeColor() {
        int tempColor = companion.levelToColor(color);
        // The intensity percent becomes the tint's alpha: 50 gives 0.5 * 255 = 127.5, truncated to
        // 127.
        int levelCol = Color.argb(companion.fractionToChannel(intensity / 100.0F), Color.red(tempColor),
                Color.green(tempColor), Color.blue(tempColor));
        // The dim layer is pure black, so blend always sees zero dim color channels from this
        // path.
        int dimCol = Color.argb(companion.fractionToChannel(dimLevel / 100.0F), 0, 0, 0);
        return blend(dimCol, levelCol);
    }

    private int blend(int dimColor, int tintColor) {
        float thisAlpha = companion.channelToFraction(Color.alpha(dimColor));
        float otherAlpha = companion.channelToFraction(Color.alpha(tintColor));
        float thisRed = companion.channelToFraction(Color.red(dimColor));
        float otherRed = companion.channelToFraction(Color.red(tintColor));
        float thisGreen = companion.channelToFraction(Color.green(dimColor));
        float otherGreen = companion.channelToFraction(Color.green(tintColor));
        float thisBlue = companion.channelToFraction(Color.blue(dimColor));
        float otherBlue = companion.channelToFraction(Color.blue(tintColor));

        float baseAlpha = otherAlpha * DIM_SCALE;
        float minAlpha = thisAlpha * DIM_SCALE;

        // With a full tint (alpha 1) and no dim, baseAlpha is 0.75 and the alpha is 191; full dim
        // gives 0.9 and 229 whatever the tint.
        float rawAlpha = (MAX_OPACITY - baseAlpha) * thisAlpha + baseAlpha;
        int alpha = companion.fractionToChannel(rawAlpha);

        // Channels are weighted by alpha and then divided by rawAlpha, so a full red tint with no
        // dim keeps its red: 0.75 / 0.75 = 1, giving 255. If both alphas are 0, rawAlpha is 0 and
        // 0/0 is NaN, which the int cast turns into 0.
        float r = thisRed * minAlpha + baseAlpha * otherRed * (1F - minAlpha);
        int red = companion.fractionToChannel(r / rawAlpha);

        float g = thisGreen * minAlpha + baseAlpha * otherGreen * (1F - minAlpha);
        int green = companion.fractionToChannel(g / rawAlpha);

        float b = thisBlue * minAlpha + baseAlpha * otherBlue * (1F - minAlpha);
        int blue = companion.fractionToChannel(b / rawAlpha);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ColorProfile) {
                ColorProfile other = (ColorProfile) o;
                if (color == other.color && intensity == other.intensity && dimLevel == other.dimLevel) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (color * 31 + intensity) * 31 + dimLevel;
    }

    @Override
    public String toString() {
        return "Profile(color=" + color + ", intensity=" + intensity + ", dimLevel=" + dimLevel + ")";
    }

    public static final class TemperatureMath {
        private TemperatureMath() {}

        private float channelToFraction(int channel) {
            return channel / 255.0f;
        }

        private int fractionToChannel(float fraction) {
            // Truncates, so 0.5 gives 127, not 128.
            return (int) (fraction * 255.0f);
        }

        /**
         * Converts a color temperature level to Kelvin.
         */
        public int levelToKelvin(int level) {
            // Each level adds 30 K above 500 K: level 0 is 500 K, level 50 is 2000 K.
            return 500 + level * 30;
        }

        /**
         * Approximates the fully opaque RGB color of the level's color temperature.
         */
        public int levelToColor(int level) {
            ByteClamp clamp = ByteClamp.INSTANCE;
            int kelvin = levelToKelvin(level);
            double temp = (double) kelvin / 100.0F;
            double r, g, b;

            // At or below 66 (6600 K, first passed at level 204) red stays at full.
            if (temp <= 66) {
                r = 255.0;
            } else {
                r = temp - 60;
                r = Math.pow(r, -0.1332047592);
                r = 329.698727446 * r;
            }

            if (temp <= 66) {
                // At level 0 (temp 5) this gives about 99.47 * 1.609 - 161.12, roughly -1, which
                // the clamp turns into 0.
                g = Math.log(temp);
                g = 99.4708025861 * g - 161.1195681661;
            } else {
                g = temp - 60;
                g = 288.1221695283 * Math.pow(g, -0.0755148492);
            }

            if (temp >= 66) {
                b = 255.0;
            } else if (temp < 19) {
                b = 0.0;
            } else {
                b = temp - 10;
                b = 138.5177312231 * Math.log(b) - 305.0447927307;
            }

            // Level 50 (temp 20) traces to red 255, green about 136.9 and blue about 13.9, giving
            // opaque (255, 136, 13).
            return Color.argb(255, clamp.clampToByte(r), clamp.clampToByte(g), clamp.clampToByte(b));
        }
    }
}
