/*
 * Declares no methods, so implementing it adds a type without adding behavior.
 */
package com.gardario.haofangfa.listener;

public interface MarkerListener {

}
