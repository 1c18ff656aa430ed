/*
 * Robolectric tests for the work-order screens, seen both by a dispatcher who assigns orders and
 * by a handler who enters results. Orders are placed directly into the rule's server through its
 * repairs store. The server changes the same Order objects that the tests hold, so assertions read
 * those fields after each action. Screens are opened by ARouter route. next() consumes the
 * recorded start and checks its target, and the activity is then built from that intent. tab()
 * selects a ViewPager page by status, and rows() turns each list row into one line of its visible
 * texts.
 */
package com.dranonix.smartcommunity.workorder;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.text;
import static com.dranonix.testing.Views.texts;
import static com.dranonix.testing.Views.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.view.REEventDetailActivity;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.view.REReportRecordActivity;
import com.dranonix.smartcommunity.workorder.business.addassign.view.WOAddAssignActivity;
import com.dranonix.smartcommunity.workorder.business.assignlist.view.WOAssignListActivity;
import com.dranonix.smartcommunity.workorder.business.wolist.view.WOHandleWorkOrderActivity;
import com.dranonix.smartcommunity.workorder.business.wolist.view.WOWorkOrderListActivity;
import com.dranonix.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Repairs;

/**
 * Work orders: the dispatcher's lists and assigning (13800000001 holds notDoneEvent:orderAppoint), the handler's lists
 * and entering the result (its person P001 holds notDoneEvent:orderHandle). Home's menu items open these routes
 * (HomePageTest.menuItemsOpenTheirScreensByRoute); here they are opened by the same routes.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void dispatcherAndHandler() {
        rule.asUser("13800000001");
        // Stores the camera and storage permission flag as granted before any screen opens.
        PermissionsUtils.saveCameraStoragePermission(true);
    }

    private Repairs.Order reported(String desc) {
        // Submits as account 13800000001 in "Q001". The single-quoted JSON is accepted by Gson's
        // lenient parser, and the description is pasted in as-is, so it must not contain a quote.
        return rule.server.repairs.submit(rule.server.users.accounts.get("13800000001"), "Q001", JsonParser.parseString(
                "{eventType:'1', position:'3幢', eventDesc:'" + desc + "', handleTime:'2030-01-02',"
                        + " handleDayTime:'08:00-10:00', relatePersonName:'张三', relatePersonPhone:'13800000001'}").getAsJsonObject());
    }

    private Repairs.Order dispatched(String desc, String handlerId) {
        Repairs.Order order = reported(desc);
        // Dispatches the new order to the given handler id. The tests use P001 for the signed-in
        // handler and P009 for someone else.
        rule.server.repairs.dispatch(order.id, "张三", handlerId, "x", "13900000000", "");
        return order;
    }

    private static Intent next(Class<? extends Activity> screen) {
        // Navigation may record the start later, so this first waits for any recorded start and
        // then consumes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T route(String path, Class<T> screen) {
        // The route is started with no context, so the start is recorded on the application, where
        // next() looks for it.
        ARouter.getInstance().build(path).navigation();
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** the list of a tab (status 1 or 2), once it is shown and loaded */
    private static RecyclerView tab(FragmentActivity screen, int status, int listId) {
        ((ViewPager) screen.findViewById(R.id.tab_viewpager)).setCurrentItem(status - 1);
        // The condition is already true, so this returns right after whatever waitFor does before
        // its first check, which lets the page switch settle before the fragments are scanned.
        waitFor(() -> true);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Each tab fragment stores its status in its arguments; the first fragment that
            // matches is used.
            if (f.getArguments().getInt("status") == status) {
                RecyclerView list = f.getView().findViewById(listId);
                // Waits until that tab's own progress view is hidden, meaning its first load has
                // finished.
                waitFor(() -> f.getView().findViewById(R.id.progress_circular).getVisibility() == View.GONE);
                return list;
            }
        }
        // Reached only when no fragment carries the requested status.
        throw new AssertionError("no tab " + status);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 20000 px height lets every row of these short lists be laid out and reached by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** the visible texts of each row */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            rows.add(texts(row(list, i)).trim());
        }
        return rows;
    }

    @Test
    public void dispatcherAssignsAWaitingOrderToAHandlerAndTheListsRefresh() {
        Repairs.Order waiting = reported("楼道灯不亮");
        dispatched("水管漏水", "P009");
        WOAssignListActivity lists = route("/workorder/assignlist/WOAssignListActivity", WOAssignListActivity.class);
        assertEquals("工单派发", text(lists, R.id.tv_title));
        RecyclerView todo = tab(lists, 1, R.id.rv_assign);
        // Each row is flattened into one string; the waiting order reads as its description,
        // place, report time, state and the dispatch action.
        assertEquals(List.of("楼道灯不亮 3幢 " + waiting.reportTime + " 待派单 派单"), rows(todo));
        RecyclerView done = tab(lists, 2, R.id.rv_assign);
        assertEquals(1, rows(done).size());
        // The order already dispatched to P009 appears under the done tab as in progress.
        assertTrue(rows(done).get(0).startsWith("水管漏水") && rows(done).get(0).endsWith("处理中"));

        row(todo, 0).findViewById(R.id.tv_dispatch).performClick();
        WOAddAssignActivity assign = Robolectric.buildActivity(WOAddAssignActivity.class, next(WOAddAssignActivity.class)).setup().get();
        assertEquals(waiting.orderNum, text(assign, R.id.tv_order_num));
        // no handler chosen yet: the code's message, nothing sent
        assign.findViewById(R.id.tv_assign).performClick();
        assertEquals("请选择处理人", toast());
        // The refused attempt never reached the server's assign endpoint.
        assertTrue(rule.server.log.stream().noneMatch(path -> path.endsWith("/apponitPerson")));

        // The earlier dialog is kept so that the wait below can tell the new handler picker apart
        // from it.
        Dialog before = ShadowDialog.getLatestDialog();
        assign.findViewById(R.id.ll_deal_person).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        NumberPicker handlers = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0);
        assertEquals(List.of("张三", "王师傅"), List.of(handlers.getDisplayedValues()));
        // Selects the second entry, 王师傅, which the server records as handler P009.
        handlers.setValue(handlers.getMinValue() + 1);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("王师傅", text(assign, R.id.tv_deal_person));
        ((EditText) assign.findViewById(R.id.et_remark)).setText("带上梯子");
        assign.findViewById(R.id.tv_assign).performClick();
        waitFor(assign::isFinishing);

        assertEquals(Repairs.PROCESSING, waiting.state);
        assertEquals("P009", waiting.handlePersonId);
        assertEquals("带上梯子", waiting.allotDesc);
        // Both tabs refresh after the assignment without being reopened: the to-do tab empties and
        // the done tab gains the order as its second row.
        waitFor(() -> rows(todo).isEmpty() && rows(done).size() == 2);
        assertTrue(rows(done).get(1).startsWith("楼道灯不亮") && rows(done).get(1).endsWith("处理中"));

        row(done, 1).performClick();
        // Tapping a done row opens the event detail screen for that order id.
        assertEquals(waiting.id, next(REEventDetailActivity.class).getStringExtra("workOrderId"));
    }

    private static Uri jpeg(String name) throws IOException {
        // Writes a real 40x30 JPEG into the app's external cache and returns its file Uri, for
        // code that reads image bytes.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void handlerEntersTheResultAndTheReporterSeesItFinished() throws IOException {
        Repairs.Order pending = dispatched("电梯异响", "P001");
        // Two orders go to P001, and one of them is already handled on the server. The third, sent
        // to P009, must appear in neither of the handler's tabs.
        Repairs.Order finished = dispatched("门禁失灵", "P001");
        rule.server.repairs.handle(finished.id, "P001", 1, "已修好", Collections.emptyList());
        dispatched("路灯不亮", "P009");
        WOWorkOrderListActivity lists = route("/workorder/WOWordOrderListActivity", WOWorkOrderListActivity.class);
        assertEquals("工单处理", text(lists, R.id.tv_title));
        RecyclerView todo = tab(lists, 1, R.id.recyclerView);
        assertEquals(List.of("电梯异响 3幢 " + pending.reportTime + " 处理中 录入结果"), rows(todo));
        RecyclerView done = tab(lists, 2, R.id.recyclerView);
        assertEquals(List.of("门禁失灵 3幢 " + finished.reportTime + " 已处理"), rows(done));

        row(todo, 0).findViewById(R.id.txt_result_entry).performClick();
        waitFor(() -> shadowOf(lists).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(lists).getNextStartedActivityForResult();
        // The list starts the handle screen for a result with request code 101.
        assertEquals(101, request.requestCode);
        WOHandleWorkOrderActivity handle = Robolectric.buildActivity(WOHandleWorkOrderActivity.class, request.intent).setup().get();
        assertEquals("录入处理结果", text(handle, R.id.tv_title));
        ((EditText) handle.findViewById(R.id.et_desc)).setText("更换了曳引机轴承");
        ((BCLPhoto) handle.findViewById(R.id.bcl_take_photo)).setDataSource(Collections.singletonList(jpeg("lift.jpg")));
        handle.findViewById(R.id.tv_submit).performClick();
        waitFor(handle::isFinishing);

        assertEquals(Repairs.PROCESS_SUCCESS, pending.state);
        // Submitting without picking a status stores enableHandle 1 and moves the order to
        // handled, with one uploaded picture.
        assertEquals(Integer.valueOf(1), pending.enableHandle);
        assertEquals("更换了曳引机轴承", pending.handleDesc);
        assertEquals(1, pending.handlePics.size());
        assertTrue(rule.server.others.files.containsKey(pending.handlePics.get(0)));
        // Robolectric does not return results between activities built separately, so the handle
        // screen's result code is passed back to the list, which then refreshes.
        shadowOf(lists).receiveResult(request.intent, shadowOf(handle).getResultCode(), null);
        waitFor(() -> rows(todo).isEmpty() && rows(done).size() == 2);
        assertEquals("电梯异响 3幢 " + pending.reportTime + " 已处理", rows(done).get(1));
        row(done, 1).performClick();
        assertEquals(pending.id, next(REEventDetailActivity.class).getStringExtra("workOrderId"));

        // the reporter's record lists it among the finished ones
        REReportRecordActivity records = Robolectric.buildActivity(REReportRecordActivity.class).setup().get();
        // The reporter's finished tab holds both handled orders, since both were reported by this
        // account.
        RecyclerView reported = tab(records, 2, R.id.rv_report_record);
        waitFor(() -> rows(reported).size() == 2);
        assertTrue(rows(reported).get(1).startsWith("电梯异响 3幢 " + pending.reportTime + " 已处理"));
    }

    @Test
    public void aFailedHandleShowsTheServersMessageAndStaysOpen() {
        // The order is dispatched to P009 and not to the signed-in handler, so the server refuses
        // the handle request.
        Repairs.Order other = dispatched("电梯异响", "P009");
        // The handle screen is started directly with the workOrderId extra, just as the list's
        // intent would carry it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WOHandleWorkOrderActivity.class).putExtra("workOrderId", other.id);
        WOHandleWorkOrderActivity handle = Robolectric.buildActivity(WOHandleWorkOrderActivity.class, intent).setup().get();
        handle.findViewById(R.id.tv_status_not_deal).performClick();
        handle.findViewById(R.id.tv_submit).performClick();
        // The server's refusal message is shown as a toast, and the screen stays open.
        waitFor(() -> "工单当前状态不能处理".equals(toast()));
        assertFalse(handle.isFinishing());
        // The refused request left the order's handle result unset.
        assertNull(other.enableHandle);
    }
}
