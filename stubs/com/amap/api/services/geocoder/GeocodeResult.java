package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult: the positions found for an address. The
 * stand-in service runs no address search, so it carries nothing.
 */
public class GeocodeResult {
}
