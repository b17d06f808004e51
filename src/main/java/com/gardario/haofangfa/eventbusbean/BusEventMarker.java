/*
 * A class with no fields or methods; only its type can carry meaning.
 */
package com.gardario.haofangfa.eventbusbean;

public class BusEventMarker {
}
