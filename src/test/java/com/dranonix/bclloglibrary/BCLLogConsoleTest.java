package com.dranonix.bclloglibrary;

import static com.dranonix.bclloglibrary.LogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.loginfo.BCLLogConsoleView;
import com.dranonix.smartcommunity.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BCLLogConsoleTest {

    @Test
    public void startLogShowsFloatingConsoleWithLiveLog() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BCLLog.startLog(activity);

        ViewGroup content = activity.findViewById(android.R.id.content);
        View floatingButton = content.getChildAt(content.getChildCount() - 1);
        BCLLogConsoleView console = (BCLLogConsoleView) content.getChildAt(content.getChildCount() - 2);
        assertEquals(View.GONE, console.getVisibility());
        floatingButton.performClick();
        assertEquals(View.VISIBLE, console.getVisibility());

        BCLLog.i("ConsoleTest", "live line");
        RecyclerView list = console.findViewById(R.id.recyclerView);
        waitUntil("the live line in the console", () -> shows(list, "I/ConsoleTest: live line"));
    }

    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
