/*
 * Event object carrying one chapter id, as a string, to its subscribers.
 */
package com.gardario.haofangfa.event

class ChapterEvent(val chapterId: String) {
}
