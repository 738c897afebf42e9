package com.evnetra.welnezo;

/**
 * Order matters: an attribute's position here is its index when reading the styled values.
 */
public final class StyleableAttrs {

    // Attribute resource ids of a styleable.
    public static final int[] attrIds = {2130969885, 2130969886};

}
