/*
 * Robolectric tests walk the repair-report flow against a fake server held by ServerRule. They
 * cover filling and submitting the form, the success and detail screens after it, the two-tab list
 * of the user's reports, and the star-and-comment evaluation. Before each test the first account
 * is signed in and the camera-storage permission is saved as granted, so the photo widget can be
 * used. Orders are either created through the UI or seeded straight on the server with reported
 * and handled, which call submit, dispatch and handle in that order. waitFor polls until
 * asynchronous work lands.
 */
package com.dranonix.smartcommunity.eventreport;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.text;
import static com.dranonix.testing.Views.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.smartcommunity.eventreport.business.addreport.view.REReportEventActivity;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.view.REEventDetailActivity;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.view.REEventEvaluationActivity;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.view.REReportRecordActivity;
import com.dranonix.smartcommunity.eventreport.business.reportsuccess.view.REEventCommitSuccessActivity;
import com.dranonix.smartcommunity.eventreport.widget.RatingBar;
import com.dranonix.testing.ServerRule;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import server.Repairs;

/** Event reports: report a repair, the success page, my reports, the detail and the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void returningUser() {
        rule.asUser("13800000001");
        PermissionsUtils.saveCameraStoragePermission(true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** opens a picker by its row, turns its wheels to the positions, confirms */
    private static void pick(Activity a, int row, int... positions) {
        // Keeping the dialog shown before the click lets the wait tell the new picker apart from
        // an older dialog that ShadowDialog would still report as latest.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Positions are applied to the wheels in order, so the first argument turns the first
        // wheel; pick(form, R.id.ll_expect_deal, 0, 0) sets both wheels of the expected-time
        // picker to index 0.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        // button1 is the dialog's positive button, so clicking it confirms the chosen values.
        picker.findViewById(android.R.id.button1).performClick();
    }

    /**
     * Takes and consumes the next activity start recorded on the application, so each call sees
     * the following start. The target class is checked, and the screen is built from the same
     * intent so it receives its extras.
     */
    private static <T extends Activity> T next(Class<T> screen) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Writes a 40x30 JPEG at quality 90 into the app's external cache, giving the photo widget a
     * real file to upload; mkdirs covers a cache directory that does not exist yet.
     */
    private static File jpeg(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void reportingARepairCreatesAWorkOrderAndShowsItsDetail() throws IOException {
        REReportEventActivity form = Robolectric.buildActivity(REReportEventActivity.class).setup().get();
        // The contact and mobile fields are filled in from the signed-in account.
        assertEquals("张三", text(form, R.id.et_contact));
        assertEquals("13800000001", text(form, R.id.et_mobile));

        // Wheel index 1 shows 门窗维修, which the server stores as eventType "2", so the wheel index
        // and the stored code differ by one.
        pick(form, R.id.ll_event_type, 1);
        assertEquals("门窗维修", text(form, R.id.tv_event_type));
        type(form, R.id.et_location, "3幢1单元");
        type(form, R.id.et_problem_description, "楼道门关不上");
        ((BCLPhoto) form.findViewById(R.id.bcl_take_photo)).setDataSource(Collections.singletonList(Uri.fromFile(jpeg("door.jpg"))));
        pick(form, R.id.ll_expect_deal, 0, 0);
        form.findViewById(R.id.tv_commit).performClick();
        // The form finishes only once the submission has gone through, so waiting on isFinishing
        // waits for the upload and the order.
        waitFor(form::isFinishing);

        // This test's server starts with no orders, so the single stored order is the one just
        // submitted.
        Repairs.Order order = rule.server.repairs.orders.values().iterator().next();
        assertEquals("2", order.eventType);
        assertEquals("3幢1单元", order.position);
        assertEquals(1, order.eventPics.size());
        // The order's picture id must be a key of the server's uploaded files, which shows the
        // upload finished before the order referred to it.
        assertTrue(rule.server.others.files.containsKey(order.eventPics.get(0)));
        // The form shows the date plus only the start of the time range; for "08:00-10:00" the
        // split gives "08:00", while the detail screen below shows the whole range.
        assertEquals(order.handleTime + " " + order.handleDayTime.split("-")[0], text(form, R.id.tv_expect_deal));

        REEventCommitSuccessActivity success = next(REEventCommitSuccessActivity.class);
        success.findViewById(R.id.tv_see_detail).performClick();
        REEventDetailActivity detail = next(REEventDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_event_desc).equals("楼道门关不上"));
        assertEquals("门窗维修", text(detail, R.id.tv_event_type));
        assertEquals(order.handleTime + " " + order.handleDayTime, text(detail, R.id.tv_expect_deal));
        // A new order has not been dispatched, so the assignment block is hidden and the flow list
        // holds a single step.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_allot_info).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_circulation_process)).getAdapter().getItemCount());
        BCLPhoto photos = detail.findViewById(R.id.bcl_report_photo);
        waitFor(() -> photos.getDataResult().size() == 1);
    }

    /**
     * The form stays open on a validation error, so the same form can be corrected and committed
     * again after each message.
     */
    private static void commitShows(Activity form, String message) {
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> message.equals(toast()));
    }

    @Test
    public void aFormWithAMissingOrWrongFieldSaysSoAndSendsNothing() {
        REReportEventActivity form = Robolectric.buildActivity(REReportEventActivity.class).setup().get();
        // Fields are checked in a fixed order and only the first failing one is reported, so each
        // step fixes one field and expects the next message.
        commitShows(form, "请选择事件类型");
        pick(form, R.id.ll_event_type, 0);
        commitShows(form, "请输入事件位置");
        type(form, R.id.et_location, "3幢1单元");
        commitShows(form, "请输入问题描述");
        type(form, R.id.et_problem_description, "路灯不亮");
        commitShows(form, "请选择期望处理时间");
        pick(form, R.id.ll_expect_deal, 0, 0);
        // Contact and mobile come prefilled, so they are cleared to reach their own checks.
        type(form, R.id.et_contact, "");
        commitShows(form, "请输入联系人");
        type(form, R.id.et_contact, "张三");
        type(form, R.id.et_mobile, "");
        commitShows(form, "请输入联系电话");
        // A seven-digit number is not empty, so it reaches the format check instead.
        type(form, R.id.et_mobile, "1380000");
        commitShows(form, "联系电话格式不正确");

        assertTrue(rule.server.repairs.orders.isEmpty());
        // Beyond no stored order, the request log shows the submit endpoint was never called.
        assertTrue(rule.server.log.stream().noneMatch(path -> path.endsWith("/submitWorkOrder")));
    }

    /**
     * Seeds an order on the server for the first account in quarter Q001, bypassing the form. The
     * body is lenient JSON with unquoted keys and single quotes, and desc is spliced in unescaped,
     * so it must not hold a single quote.
     */
    private Repairs.Order reported(String desc) {
        return rule.server.repairs.submit(rule.server.users.accounts.get("13800000001"), "Q001", JsonParser.parseString(
                "{eventType:'1', position:'3幢', eventDesc:'" + desc + "', handleTime:'2030-01-02',"
                        + " handleDayTime:'08:00-10:00', relatePersonName:'张三', relatePersonPhone:'13800000001'}").getAsJsonObject());
    }

    /**
     * Dispatch and then handle move the seeded order to the finished state that can be evaluated.
     */
    private Repairs.Order handled(String desc) {
        Repairs.Order order = reported(desc);
        rule.server.repairs.dispatch(order.id, "物业", "P009", "王师傅", "13900000009", "尽快上门");
        rule.server.repairs.handle(order.id, "P009", 1, "已更换灯泡", Collections.emptyList());
        return order;
    }

    /** the list of the record screen's tab (0 unfinished, 1 finished), once it is shown */
    private static RecyclerView tab(REReportRecordActivity records, int position) {
        ((ViewPager) records.findViewById(R.id.tab_viewpager)).setCurrentItem(position);
        waitFor(() -> true);
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Each tab fragment carries a status argument one above its tab position, so tab 0
            // matches status 1 and tab 1 matches status 2; every fragment the manager holds must
            // have arguments.
            if (f.getArguments().getInt("status") == position + 1) {
                return f.getView().findViewById(R.id.rv_report_record);
            }
        }
        throw new AssertionError("no tab " + position);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the laid-out children, so rows beyond the screen count
        // too; the adapter must be a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 20000 pixels binds every row of these short lists,
        // so findViewHolderForAdapterPosition finds a holder for any position asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** a text of a row, null when it is hidden */
    private static String row(RecyclerView list, int position, int id) {
        View v = row(list, position).findViewById(id);
        // Any visibility other than VISIBLE, INVISIBLE included, gives null.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void myReportsListUnfinishedAndFinishedOnesPageByPage() {
        // 21 orders are more than one page: the first load shows 20, and loading more brings the
        // 21st.
        for (int i = 1; i <= 21; i++) {
            reported("报修" + i);
        }
        handled("路灯不亮");

        REReportRecordActivity records = Robolectric.buildActivity(REReportRecordActivity.class).setup().get();
        RecyclerView unfinished = tab(records, 0);
        waitFor(() -> rows(unfinished) == 20);
        // The list is newest first, so the last seeded order is row 0 and the first seeded one
        // ends up last.
        assertEquals("报修21", row(unfinished, 0, R.id.tv_record_desc));
        assertEquals("待派单", row(unfinished, 0, R.id.tv_record_state));
        ((SmartRefreshLayout) unfinished.getParent()).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows(unfinished) == 21);
        assertEquals("报修1", row(unfinished, 20, R.id.tv_record_desc));

        // Only the handled order is finished, so the second tab holds one row.
        RecyclerView finished = tab(records, 1);
        waitFor(() -> rows(finished) == 1);
        assertEquals("路灯不亮", row(finished, 0, R.id.tv_record_desc));
        assertEquals("已处理", row(finished, 0, R.id.tv_record_state));
        assertEquals("评价", row(finished, 0, R.id.tv_evaluation));
    }

    @Test
    public void aFinishedReportIsEvaluatedWithStarsAndAComment() {
        Repairs.Order order = handled("路灯不亮");
        REReportRecordActivity records = Robolectric.buildActivity(REReportRecordActivity.class).setup().get();
        RecyclerView finished = tab(records, 1);
        waitFor(() -> rows(finished) == 1);
        row(finished, 0).findViewById(R.id.tv_evaluation).performClick();

        REEventEvaluationActivity evaluation = next(REEventEvaluationActivity.class);
        // The evaluation screen starts at 5 stars, and committing without text is refused with a
        // toast.
        assertEquals("5星", text(evaluation, R.id.tv_star_value));
        evaluation.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "请输入评价内容".equals(toast()));
        ((RatingBar) evaluation.findViewById(R.id.rb_star)).getChildAt(3).performClick();
        assertEquals("4星", text(evaluation, R.id.tv_star_value));
        type(evaluation, R.id.et_description, "师傅来得很及时");
        evaluation.findViewById(R.id.tv_commit).performClick();
        waitFor(evaluation::isFinishing);

        assertEquals(Repairs.HAVE_EVALUATION, order.state);
        assertEquals(4, order.commentLevel);
        assertEquals("师傅来得很及时", order.commentContent);
        // After the evaluation the finished list shows the new state and hides the evaluate button
        // on that row.
        waitFor(() -> "已评价".equals(row(finished, 0, R.id.tv_record_state)));
        assertNull(row(finished, 0, R.id.tv_evaluation));

        row(finished, 0).performClick();
        REEventDetailActivity detail = next(REEventDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_evaluation_desc).equals("师傅来得很及时"));
        assertEquals("4星", text(detail, R.id.tv_star_value));
        assertEquals(4, (int) ((RatingBar) detail.findViewById(R.id.rb_star)).getSelectedNumber());
        assertEquals("王师傅", text(detail, R.id.tv_order_deal_people));
        assertEquals("已处置", text(detail, R.id.tv_deal_state));
        // The flow list now has four entries, against one for a fresh order in the first test.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_circulation_process)).getAdapter().getItemCount());
    }
}
