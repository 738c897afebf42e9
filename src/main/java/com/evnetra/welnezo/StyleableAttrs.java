package com.evnetra.welnezo;

/**
 * Order matters: an attribute's position here is its index when reading the styled values.
 */
public final class StyleableAttrs {

    // Attribute resource ids of a styleable: outlineStrokeColor, outlineStrokeWidth. Read from R, since the
    // resource compiler here numbers attrs under another type id than the build the literal ids came from.
    public static final int[] attrIds = {R.attr.outlineStrokeColor, R.attr.outlineStrokeWidth};

}
