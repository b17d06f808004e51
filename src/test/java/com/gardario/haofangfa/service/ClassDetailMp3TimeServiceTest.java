/*
 * Checks that ClassDetailMp3TimeService registers exactly one receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS when it is created, and removes that receiver when it is destroyed.
 */
package com.gardario.haofangfa.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The service that hears the home and recent-apps keys: it listens only while it runs. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailMp3TimeServiceTest {

    @Test
    public void stoppedServiceLetsGoOfItsHomeKeyReceiver() {
        Intent dialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Counting a baseline first keeps receivers registered elsewhere in the app out of the
        // comparison.
        int before = app.getReceiversForIntent(dialogs).size();
        ServiceController<ClassDetailMp3TimeService> service = Robolectric.buildService(ClassDetailMp3TimeService.class, new Intent()).create();
        assertEquals(before + 1, app.getReceiversForIntent(dialogs).size());
        service.destroy();
        assertEquals(before, app.getReceiversForIntent(dialogs).size());
    }
}
