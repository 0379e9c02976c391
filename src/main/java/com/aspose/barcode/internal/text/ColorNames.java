/*
 * Converts between packed ARGB integers and colour names using Android's Color helpers.
 * getColorName first checks eleven exact opaque values, then falls back to the nearest entry of a
 * 140-entry palette, measured by NamedColor.distanceTo on RGB alone. parseColor goes the other
 * way: it looks names up in the same palette and returns opaque white for names it can't find. The
 * palette is rebuilt as a new list on every lookup, so nothing is shared between calls.
 */
package com.aspose.barcode.internal.text;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorNames {
    private static final String UNKNOWN_NAME = "UNKNOWN";

    public static String getColorName(int rgb) {
        // Zero, which is fully transparent black, yields null rather than a name. Opaque black,
        // 0xFF000000, is matched below as "Black".
        if (rgb == 0x00000000) {
            return null;
        }
        String colorName = null;
        // Exact matches require full alpha. 0x80FFFFFF misses "White" here and reaches the
        // nearest-name search, which ignores alpha and still answers "White".
        if (0xFFFFFFFF == rgb) {
            colorName = "White";
        } else if (0xFFCCCCCC == rgb) {
            colorName = "LightGray";
        } else if (0xFF888888 == rgb) {
            colorName = "Gray";
        } else if (0xFF444444 == rgb) {
            colorName = "DarkGray";
        } else if (0xFF000000 == rgb) {
            colorName = "Black";
        } else if (0xFFFF0000 == rgb) {
            colorName = "Red";
        } else if (0xFFFFFF00 == rgb) {
            colorName = "Yellow";
        } else if (0xFF00FF00 == rgb) {
            // These exact names don't all share the palette's RGB values. 0xFF00FF00 is "Green"
            // here, but the palette's Green is 0,128,0 and 0,255,0 is Lime. Gray, LightGray and
            // DarkGray also differ from their palette entries.
            colorName = "Green";
        } else if (0xFFFF00FF == rgb) {
            colorName = "Magenta";
        } else if (0xFF00FFFF == rgb) {
            colorName = "Cyan";
        } else if (0xFF0000FF == rgb) {
            colorName = "Blue";
        }

        // Any value not in the exact list, including every value with alpha below 255, goes to the
        // palette search.
        if (colorName == null) {
            colorName = findNearestName(rgb);
        }

        if (colorName == null) {
            return UNKNOWN_NAME;
        }
        return colorName;
    }


    /**
     * Same as getColorName, under the name the barcode's colour getters call.
     */
    public static String toName(int rgb) {
        // Returns exactly what getColorName returns, including null for 0.
        return getColorName(rgb);
    }

    /**
     * Linear scan over a freshly built palette, keeping the entry with the smallest distance.
     */
    private static String findNearestName(int rgb) {
        int red = Color.red(rgb);
        int grn = Color.green(rgb);
        // Color.red, green and blue take only the RGB bytes, so the alpha of rgb plays no part
        // from here on.
        int blu = Color.blue(rgb);

        // Each call allocates the full palette of 140 NamedColor objects.
        ArrayList<NamedColor> colorsList = createPalette();

        NamedColor bestMatch = null;
        int minimalDistance = Integer.MAX_VALUE;

        for (NamedColor c : colorsList) {
            // For 0xFF010203 the channels are 1, 2, 3. Black gives (1+4+9)/3 = 4 by integer
            // division, and no entry lies closer, so the result is "Black".
            int distance = c.distanceTo(red, grn, blu);
            // Strict less-than keeps the first of equally close entries, so palette order breaks
            // ties. 0xFE00FFFF skips the exact "Cyan" check because of its alpha and is named
            // "Aqua", which comes first in the palette.
            if (distance < minimalDistance) {
                minimalDistance = distance;
                bestMatch = c;
            }
        }
        if (bestMatch != null) {
            return bestMatch.getName();
        } else {
            return "No matched color name.";
        }

    }

    /**
     * Entries are in alphabetical order. The order matters because findNearestName keeps the
     * earliest of equal distances and parseColor returns the first entry whose name matches.
     */
    private static ArrayList<NamedColor> createPalette() {
        ArrayList<NamedColor> colorsList = new ArrayList<>();

        colorsList.add(new NamedColor("AliceBlue", 240, 248, 255));
        colorsList.add(new NamedColor("AntiqueWhite", 250, 235, 215));
        // Aqua and Cyan share 0,255,255, as Fuchsia and Magenta share 255,0,255. In the nearest
        // search the earlier Aqua and Fuchsia win those ties.
        colorsList.add(new NamedColor("Aqua", 0, 255, 255));
        colorsList.add(new NamedColor("Aquamarine", 127, 255, 212));
        colorsList.add(new NamedColor("Azure", 240, 255, 255));
        colorsList.add(new NamedColor("Beige", 245, 245, 220));
        colorsList.add(new NamedColor("Bisque", 255, 228, 196));
        colorsList.add(new NamedColor("Black", 0, 0, 0));
        colorsList.add(new NamedColor("BlanchedAlmond", 255, 235, 205));
        colorsList.add(new NamedColor("Blue", 0, 0, 255));
        colorsList.add(new NamedColor("BlueViolet", 138, 43, 226));
        colorsList.add(new NamedColor("Brown", 165, 42, 42));
        colorsList.add(new NamedColor("BurlyWood", 222, 184, 135));
        colorsList.add(new NamedColor("CadetBlue", 95, 158, 160));
        colorsList.add(new NamedColor("Chartreuse", 127, 255, 0));
        colorsList.add(new NamedColor("Chocolate", 210, 105, 30));
        colorsList.add(new NamedColor("Coral", 255, 127, 80));
        colorsList.add(new NamedColor("CornflowerBlue", 100, 149, 237));
        colorsList.add(new NamedColor("Cornsilk", 255, 248, 220));
        colorsList.add(new NamedColor("Crimson", 220, 20, 60));
        colorsList.add(new NamedColor("Cyan", 0, 255, 255));
        colorsList.add(new NamedColor("DarkBlue", 0, 0, 139));
        colorsList.add(new NamedColor("DarkCyan", 0, 139, 139));
        colorsList.add(new NamedColor("DarkGoldenRod", 184, 134, 11));
        colorsList.add(new NamedColor("DarkGray", 169, 169, 169));
        colorsList.add(new NamedColor("DarkGreen", 0, 100, 0));
        colorsList.add(new NamedColor("DarkKhaki", 189, 183, 107));
        colorsList.add(new NamedColor("DarkMagenta", 139, 0, 139));
        colorsList.add(new NamedColor("DarkOliveGreen", 85, 107, 47));
        colorsList.add(new NamedColor("DarkOrange", 255, 140, 0));
        colorsList.add(new NamedColor("DarkOrchid", 153, 50, 204));
        colorsList.add(new NamedColor("DarkRed", 139, 0, 0));
        colorsList.add(new NamedColor("DarkSalmon", 233, 150, 122));
        colorsList.add(new NamedColor("DarkSeaGreen", 143, 188, 143));
        colorsList.add(new NamedColor("DarkSlateBlue", 72, 61, 139));
        colorsList.add(new NamedColor("DarkSlateGray", 47, 79, 79));
        colorsList.add(new NamedColor("DarkTurquoise", 0, 206, 209));
        colorsList.add(new NamedColor("DarkViolet", 148, 0, 211));
        colorsList.add(new NamedColor("DeepPink", 255, 20, 147));
        colorsList.add(new NamedColor("DeepSkyBlue", 0, 191, 255));
        colorsList.add(new NamedColor("DimGray", 105, 105, 105));
        colorsList.add(new NamedColor("DodgerBlue", 30, 144, 255));
        colorsList.add(new NamedColor("FireBrick", 178, 34, 34));
        colorsList.add(new NamedColor("FloralWhite", 255, 250, 240));
        colorsList.add(new NamedColor("ForestGreen", 34, 139, 34));
        colorsList.add(new NamedColor("Fuchsia", 255, 0, 255));
        colorsList.add(new NamedColor("Gainsboro", 220, 220, 220));
        colorsList.add(new NamedColor("GhostWhite", 248, 248, 255));
        colorsList.add(new NamedColor("Gold", 255, 215, 0));
        colorsList.add(new NamedColor("GoldenRod", 218, 165, 32));
        // Gray here is 128,128,128, so parseColor("Gray") gives an opaque 128,128,128, while
        // getColorName names only 0xFF888888 "Gray" through its exact list.
        colorsList.add(new NamedColor("Gray", 128, 128, 128));
        colorsList.add(new NamedColor("Green", 0, 128, 0));
        colorsList.add(new NamedColor("GreenYellow", 173, 255, 47));
        colorsList.add(new NamedColor("HoneyDew", 240, 255, 240));
        colorsList.add(new NamedColor("HotPink", 255, 105, 180));
        colorsList.add(new NamedColor("IndianRed", 205, 92, 92));
        colorsList.add(new NamedColor("Indigo", 75, 0, 130));
        colorsList.add(new NamedColor("Ivory", 255, 255, 240));
        colorsList.add(new NamedColor("Khaki", 240, 230, 140));
        colorsList.add(new NamedColor("Lavender", 230, 230, 250));
        colorsList.add(new NamedColor("LavenderBlush", 255, 240, 245));
        colorsList.add(new NamedColor("LawnGreen", 124, 252, 0));
        colorsList.add(new NamedColor("LemonChiffon", 255, 250, 205));
        colorsList.add(new NamedColor("LightBlue", 173, 216, 230));
        colorsList.add(new NamedColor("LightCoral", 240, 128, 128));
        colorsList.add(new NamedColor("LightCyan", 224, 255, 255));
        colorsList.add(new NamedColor("LightGoldenRodYellow", 250, 250, 210));
        colorsList.add(new NamedColor("LightGray", 211, 211, 211));
        colorsList.add(new NamedColor("LightGreen", 144, 238, 144));
        colorsList.add(new NamedColor("LightPink", 255, 182, 193));
        colorsList.add(new NamedColor("LightSalmon", 255, 160, 122));
        colorsList.add(new NamedColor("LightSeaGreen", 32, 178, 170));
        colorsList.add(new NamedColor("LightSkyBlue", 135, 206, 250));
        colorsList.add(new NamedColor("LightSlateGray", 119, 136, 153));
        colorsList.add(new NamedColor("LightSteelBlue", 176, 196, 222));
        colorsList.add(new NamedColor("LightYellow", 255, 255, 224));
        colorsList.add(new NamedColor("Lime", 0, 255, 0));
        colorsList.add(new NamedColor("LimeGreen", 50, 205, 50));
        colorsList.add(new NamedColor("Linen", 250, 240, 230));
        colorsList.add(new NamedColor("Magenta", 255, 0, 255));
        colorsList.add(new NamedColor("Maroon", 128, 0, 0));
        colorsList.add(new NamedColor("MediumAquaMarine", 102, 205, 170));
        colorsList.add(new NamedColor("MediumBlue", 0, 0, 205));
        colorsList.add(new NamedColor("MediumOrchid", 186, 85, 211));
        colorsList.add(new NamedColor("MediumPurple", 147, 112, 219));
        colorsList.add(new NamedColor("MediumSeaGreen", 60, 179, 113));
        colorsList.add(new NamedColor("MediumSlateBlue", 123, 104, 238));
        colorsList.add(new NamedColor("MediumSpringGreen", 0, 250, 154));
        colorsList.add(new NamedColor("MediumTurquoise", 72, 209, 204));
        colorsList.add(new NamedColor("MediumVioletRed", 199, 21, 133));
        colorsList.add(new NamedColor("MidnightBlue", 25, 25, 112));
        colorsList.add(new NamedColor("MintCream", 245, 255, 250));
        colorsList.add(new NamedColor("MistyRose", 255, 228, 225));
        colorsList.add(new NamedColor("Moccasin", 255, 228, 181));
        colorsList.add(new NamedColor("NavajoWhite", 255, 222, 173));
        colorsList.add(new NamedColor("Navy", 0, 0, 128));
        colorsList.add(new NamedColor("OldLace", 253, 245, 230));
        colorsList.add(new NamedColor("Olive", 128, 128, 0));
        colorsList.add(new NamedColor("OliveDrab", 107, 142, 35));
        colorsList.add(new NamedColor("Orange", 255, 165, 0));
        colorsList.add(new NamedColor("OrangeRed", 255, 69, 0));
        colorsList.add(new NamedColor("Orchid", 218, 112, 214));
        colorsList.add(new NamedColor("PaleGoldenRod", 238, 232, 170));
        colorsList.add(new NamedColor("PaleGreen", 152, 251, 152));
        colorsList.add(new NamedColor("PaleTurquoise", 175, 238, 238));
        colorsList.add(new NamedColor("PaleVioletRed", 219, 112, 147));
        colorsList.add(new NamedColor("PapayaWhip", 255, 239, 213));
        colorsList.add(new NamedColor("PeachPuff", 255, 218, 185));
        colorsList.add(new NamedColor("Peru", 205, 133, 63));
        colorsList.add(new NamedColor("Pink", 255, 192, 203));
        colorsList.add(new NamedColor("Plum", 221, 160, 221));
        colorsList.add(new NamedColor("PowderBlue", 176, 224, 230));
        colorsList.add(new NamedColor("Purple", 128, 0, 128));
        colorsList.add(new NamedColor("Red", 255, 0, 0));
        colorsList.add(new NamedColor("RosyBrown", 188, 143, 143));
        colorsList.add(new NamedColor("RoyalBlue", 65, 105, 225));
        colorsList.add(new NamedColor("SaddleBrown", 139, 69, 19));
        colorsList.add(new NamedColor("Salmon", 250, 128, 114));
        colorsList.add(new NamedColor("SandyBrown", 244, 164, 96));
        colorsList.add(new NamedColor("SeaGreen", 46, 139, 87));
        colorsList.add(new NamedColor("SeaShell", 255, 245, 238));
        colorsList.add(new NamedColor("Sienna", 160, 82, 45));
        colorsList.add(new NamedColor("Silver", 192, 192, 192));
        colorsList.add(new NamedColor("SkyBlue", 135, 206, 235));
        colorsList.add(new NamedColor("SlateBlue", 106, 90, 205));
        colorsList.add(new NamedColor("SlateGray", 112, 128, 144));
        colorsList.add(new NamedColor("Snow", 255, 250, 250));
        colorsList.add(new NamedColor("SpringGreen", 0, 255, 127));
        colorsList.add(new NamedColor("SteelBlue", 70, 130, 180));
        colorsList.add(new NamedColor("Tan", 210, 180, 140));
        colorsList.add(new NamedColor("Teal", 0, 128, 128));
        colorsList.add(new NamedColor("Thistle", 216, 191, 216));
        colorsList.add(new NamedColor("Tomato", 255, 99, 71));
        colorsList.add(new NamedColor("Turquoise", 64, 224, 208));
        colorsList.add(new NamedColor("Violet", 238, 130, 238));
        colorsList.add(new NamedColor("Wheat", 245, 222, 179));
        colorsList.add(new NamedColor("White", 255, 255, 255));
        colorsList.add(new NamedColor("WhiteSmoke", 245, 245, 245));
        colorsList.add(new NamedColor("Yellow", 255, 255, 0));
        colorsList.add(new NamedColor("YellowGreen", 154, 205, 50));

        return colorsList;
    }

    /**
     * Null or empty names give Color.WHITE. Otherwise names are compared with equals, so the
     * lookup is case-sensitive: "Red" returns opaque red, while "red" matches nothing and also
     * ends as white.
     */
    public static int parseColor(String colorName) {
        if (StringHelper.isNullOrEmpty(colorName)) {
            return Color.WHITE;
        }
        int rv = Color.WHITE;
        try {
            for (NamedColor c : createPalette()) {
                if (c.getName().equals(colorName)) {
                    // Alpha is fixed at 255, so every palette result is fully opaque.
                    return Color.argb(255, c.red, c.green, c.blue);
                }
            }
        } catch (java.lang.NumberFormatException ex) {
            try {
                return (Integer) Color.class.getField(colorName).get(null);
            } catch (Exception ignored) {
            }
        }
        return rv;
    }
}
