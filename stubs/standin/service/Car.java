/*
 * Stand-in for the car-sharing service the app talks to: one car as the service records it. The car
 * itself is a device; the remote commands only change this record. Tests read and change these fields.
 */
package standin.service;

public class Car {
    public int id;
    public String number;
    public String carNo;
    public int model;
    /** Outlet the car stands at; a return moves it to the order's return outlet. */
    public int outlet;
    public int color;
    public String endurance;
    public String evBattery;
    public String oil;
    public String ischarging;
    public boolean doorOpen;
    public int honks;
}
