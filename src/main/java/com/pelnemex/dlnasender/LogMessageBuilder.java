/*
 * Wraps a StringBuilder seeded with the start text; append returns the same builder so calls
 * chain, and toString yields everything added so far.
 */
package com.pelnemex.dlnasender;

/**
 * Builds a log message piece by piece.
 */
public final class LogMessageBuilder {
    private final StringBuilder sb;

    private LogMessageBuilder(String start) {
        sb = new StringBuilder(start);
    }

    /**
     * The constructor is private, so this factory is the only way to get a builder.
     */
    public static LogMessageBuilder newBuilder(String start) {
        return new LogMessageBuilder(start);
    }

    public LogMessageBuilder append(Object o) {
        sb.append(o);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
