/*
 * Checks that Robolectric builds the manifest's application as a SampleApplication, that
 * BaseApplication hands back that same instance as its context, and that privacy consent starts
 * out not given.
 */
package com.belviren.idphoto.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belviren.idphoto.utils.PrivacyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SampleApplicationTest {

    @Test
    public void startsFromTheManifestBeforePrivacyConsent() {
        // Robolectric creates the manifest's application and runs attachBaseContext and onCreate.
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SampleApplication);
        assertSame(application, BaseApplication.getContext());
        // Consent is recorded by PrivacyUtils.agree, which OlderPhotoScreensTest calls in its
        // setup; a fresh application must start without it.
        assertFalse(PrivacyUtils.isAgreed());
    }
}
