/*
 * An event with no fields; receivers react to its type alone.
 */
package com.gardario.haofangfa.event;

public class RefreshEvent2 {
}
