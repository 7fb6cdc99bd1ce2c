/*
 * Loads the plain Application instead of the app's own class under Robolectric, so only resource
 * resolution is exercised, and checks that app_name resolves to the expected text.
 */
package org.quatanor.android.beerbrowser.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.beer_browser.R;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appStringsComeFromTheResourceApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Beer Browser", app.getString(R.string.app_name));
    }
}
