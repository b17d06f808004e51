/*
 * An event with no fields, whose type alone is the signal; AdEvent extends it.
 */
package com.gardario.haofangfa.event;

public class NextQuestionEvent {
}
