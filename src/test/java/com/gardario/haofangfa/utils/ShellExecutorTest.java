/*
 * Runs shell commands through ShellExecutor that write more to standard output and error than a
 * pipe buffer holds. If either stream were left unread, the child would block and the call would
 * hang; the 60-second timeouts turn that into a failure. The first test also checks that the
 * captured output is complete at both ends. The second runs the same commands without capturing
 * them and expects null output.
 */
package com.gardario.haofangfa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellExecutorTest {

    @Test(timeout = 60000)
    public void commandWithMoreOutputThanAPipeHoldsReturns() {
        // some 600 KB on standard output and 300 KB on error output, past a pipe's 64 KB
        ShellExecutor.CommandResult result = ShellExecutor.execute("seq 1 100000; seq 1 50000 >&2", false);
        assertEquals(0, result.exitCode);
        // Checking both the first and last lines shows that the captured text was neither cut
        // short nor started late.
        assertTrue(result.output.startsWith("1" + System.lineSeparator() + "2"));
        assertTrue(result.output.endsWith("99999" + System.lineSeparator() + "100000"));
        assertTrue(result.errorOutput.endsWith("49999" + System.lineSeparator() + "50000"));
    }

    @Test(timeout = 60000)
    public void uncapturedOutputPastAPipeStillReturns() {
        ShellExecutor.CommandResult result = ShellExecutor.runCommands(new String[]{"seq 1 100000", "seq 1 50000 >&2"}, false, false);
        assertEquals(0, result.exitCode);
        assertNull(result.output);
    }
}
