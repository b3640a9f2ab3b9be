/*
 * Holds an item value and text, both empty by default, and a selectable flag that starts true.
 */
package com.fendatix.pa.bean;

public class ItemDataObject {

    public String itemValue = "";
    public String itemText = "";
    public Boolean isCanSelected = true;

}
