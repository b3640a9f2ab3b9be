package com.fendatix.pa.widget;

/**
 * A row of a BaseWheelView: the text shown and the value it stands for.
 */
public interface OptionItem {
    String getText();

    String getValue();
}
