package com.fendatix.pa.widget;

/**
 * A blank row, used to pad the ends of a wheel.
 */
public class EmptyOptionItem implements OptionItem {

    public static OptionItem create() {
        return new EmptyOptionItem();
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public String getValue() {
        return "";
    }
}
