/*
 * Opens AndroidPickerViewHelper's pickers on a blank activity and reads the NumberPicker wheels
 * found in the shown dialog's decor view. choose, passed as the selection listener, copies the
 * three reported positions into chosen. A test sets wheel values, presses the dialog's positive
 * button, and checks chosen and the dialog's state.
 */
package com.dranonix.corewidget;

import static com.dranonix.testing.Views.wheels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.dranonix.smartcommunity.eventreport.bean.DateWeekBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The option pickers as the forms open them: the chosen positions come back to the form's listener. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPickerViewHelperTest {

    private final Activity form = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Starts at -1 so any position the picker never reports stays visibly unset.
     */
    private final int[] chosen = {-1, -1, -1};

    /**
     * Matches the picker's selection-listener signature. The view argument is ignored.
     */
    private void choose(int options1, int options2, int options3, View v) {
        chosen[0] = options1;
        chosen[1] = options2;
        chosen[2] = options3;
    }

    @Test
    public void anOptionPickerReportsTheChosenOption() {
        new AndroidPickerViewHelper().buildShowPickerView(form, Arrays.asList("白色", "黑色", "蓝色"), this::choose);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = wheels(dialog.getWindow().getDecorView()).get(0);
        assertArrayEquals(new String[]{"白色", "黑色", "蓝色"}, wheel.getDisplayedValues());

        // Selects the third colour, index 2.
        wheel.setValue(2);
        // button1 is the dialog's positive button. Pressing it reports the selection and closes
        // the dialog.
        dialog.findViewById(android.R.id.button1).performClick();

        assertEquals(2, chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDayAndSlotPickerShowsTheDaysSlotsAndReportsBoth() {
        DateWeekBean today = new DateWeekBean();
        today.setDateShow("今天 周一");
        DateWeekBean tomorrow = new DateWeekBean();
        tomorrow.setDateShow("明天 周二");
        // The second list holds one slot list per day, in day order. So the slot wheel first shows
        // today's two slots.
        new AndroidPickerViewHelper().buildShowPickerView(form, Arrays.asList(today, tomorrow),
                Arrays.asList(Arrays.asList("上午", "下午"), Arrays.asList("晚上")), this::choose);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView());
        assertArrayEquals(new String[]{"今天 周一", "明天 周二"}, wheels.get(0).getDisplayedValues());
        assertArrayEquals(new String[]{"上午", "下午"}, wheels.get(1).getDisplayedValues());

        // Only the slot wheel moves, so the day stays 0 and the unused third position comes back
        // as 0.
        wheels.get(1).setValue(1);
        dialog.findViewById(android.R.id.button1).performClick();

        assertArrayEquals(new int[]{0, 1, 0}, chosen);
    }
}
