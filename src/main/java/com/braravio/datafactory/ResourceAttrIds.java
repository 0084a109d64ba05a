package com.braravio.datafactory;

/**
 * Attribute arrays of the app's custom views.
 */
public final class ResourceAttrIds {
    public static final int[] TITLE_BAR = R.styleable.TitleBar;
}
