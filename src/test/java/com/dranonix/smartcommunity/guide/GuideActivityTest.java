/*
 * One Robolectric test checks that the guide screen records in shared preferences that it has been
 * shown. It confirms the app's application class is in use and that the flag still reads true with
 * true as the default. It then taps start and expects the screen to finish and the flag to read
 * false.
 */
package com.dranonix.smartcommunity.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.R;
import com.dranonix.smartcommunity.SmartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideRecordsThatItWasShown() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartApplication);
        assertTrue(BCLSharePreferenceConfig.Companion.get().getBoolean("launch_key_should_show_guid", true));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_start).performClick();

        assertTrue(guide.isFinishing());
        assertFalse(BCLSharePreferenceConfig.Companion.get().getBoolean("launch_key_should_show_guid", true));
    }
}
