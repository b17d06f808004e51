/*
 * Checks HmacSha1Signer.hmacSha1Base64 against a known test vector, passing the message first and
 * the key second, with the digest expected in standard Base64.
 */
package com.gardario.haofangfa.live;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HmacSha1SignerTest {
    @Test
    public void signsWithHmacSha1InBase64() throws Exception {
        // RFC 2202, test case 2
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=",
                HmacSha1Signer.hmacSha1Base64("what do ya want for nothing?", "Jefe"));
    }
}
