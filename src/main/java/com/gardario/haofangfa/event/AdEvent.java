/*
 * An event with no data of its own; as a subclass, it also counts as a NextQuestionEvent in type
 * checks.
 */
package com.gardario.haofangfa.event;

public class AdEvent extends NextQuestionEvent {
}
