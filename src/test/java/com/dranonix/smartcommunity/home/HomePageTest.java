/*
 * Robolectric tests build the home tab as a fragment from an ARouter route, attach it to a bare
 * FragmentActivity and run it against a fake server held by ServerRule. A tall-screen qualifier
 * gives the page more room to lay out. Tests seed repairs, notices and house records on the
 * server, sign in an account, then read the banner, menu badges and notice rows by walking the
 * view tree. They also check which screen a click starts. assertOpened resolves a route with
 * ARouter and accepts either the started activity or ARouter's no-route log.
 */
package com.dranonix.smartcommunity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.bcwbanner.BCWBannerView;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.eventbus.HomeRefreshMenuMessage;
import com.dranonix.smartcommunity.home.business.noticedetail.view.NoticeDetailActivity;
import com.dranonix.smartcommunity.home.business.noticelist.view.NoticeListActivity;
import com.dranonix.testing.ServerRule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.Home;
import server.Houses;
import server.Users;

/** The Home tab (hosted as MainTab hosts it), the notice list and the notice detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomePageTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Set by openHomeAs to the fragment's view and, in one test, replaced by the notice list's
     * decor view; the view helpers search under it, so openHomeAs must run first.
     */
    private View root;

    @Before
    public void setUp() {
        // ARouter logging must be on for assertOpened to find the no-route message when a route
        // table is absent.
        ARouter.openLog();
    }

    /** a repair reported in 翠苑一区 (waiting for a dispatcher) */
    private server.Repairs.Order report() {
        // Only eventType carries a real value; every other field is filled with "x", as these
        // orders are only counted.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        for (String field : new String[]{"position", "eventDesc", "handleTime", "handleDayTime", "relatePersonName", "relatePersonPhone"}) {
            body.addProperty(field, "x");
        }
        body.addProperty("eventType", "1");
        return rule.server.repairs.submit(rule.server.users.accounts.get("13800000001"), "Q001", body);
    }

    private void openHome() {
        report();
        report();
        // Three orders are reported and one is dispatched to P001, leaving two waiting for
        // dispatch and one in progress: the 2 and 1 badges the first test expects.
        rule.server.repairs.dispatch(report().id, "张三", "P001", "张三", "13800000001", "");
        openHomeAs("13800000001");
    }

    private void openHomeAs(String account) {
        rule.asUser(account);
        // commitNow attaches the fragment synchronously, so getView returns its view on the next
        // line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = (Fragment) ARouter.getInstance().build("/home/HomePageFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        root = home.getView();
        // The loading view goes GONE once the page's data has arrived; frames then lets the layout
        // passes after it run.
        ServerRule.waitFor(() -> root.findViewById(R.id.zi_loading).getVisibility() == View.GONE);
        frames();
    }

    @Test
    public void homeShowsCommunityBannerMenuAndLatestNotices() {
        openHome();
        assertEquals("翠苑一区", ((TextView) root.findViewById(R.id.tv_quarter_name)).getText().toString());
        // the banner: the cover pictures of the community's 5 latest notices
        assertEquals(5, ((ViewPager) banner().getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, root.findViewById(R.id.default_img).getVisibility());
        // the menu, with the to-do counts of the dispatcher (2 waiting) and of the handler P001 (1 processing)
        assertEquals(List.of("远程开门", "报事报修", "工单派发", "工单处理"), menuNames());
        assertEquals("2", badge("工单派发"));
        assertEquals("1", badge("工单处理"));
        assertNull(badge("远程开门"));
        // the 5 latest notices of this community, newest first
        List<String> texts = texts(root);
        // texts lists visible text in view-tree order, so a smaller index means higher on the
        // page; the newest notice coming before the older one checks newest-first order.
        int newest = texts.indexOf("垃圾分类宣传活动报名");
        assertTrue(newest >= 0 && newest < texts.indexOf("二次供水水箱清洗停水通知"));
        // This notice is the sixth of the community (the full list below has six), so it falls
        // outside the five latest.
        assertFalse(texts.contains("关于小区春季绿化养护的通知"));
        assertFalse(texts.contains("文新花园停车位调整通知"));

        root.findViewById(R.id.ll_choose_community).performClick();
        assertOpened("/choosecommunity/CCSelectCommunityActivity");
    }

    @Test
    public void withoutOrderPermissionsTheMenuHasUnlockAndRepairOnly() {
        // Clearing the person's string permissions before the page loads takes the order items off
        // the menu and removes unlock access.
        Users.Person person = rule.server.users.accounts.get("13800000001").quarters.get("Q001");
        person.stringPermissions.clear();
        openHome();
        assertEquals(List.of("远程开门", "报事报修"), menuNames());
        // an owner without the unlock permission is asked to bind a house
        menuItem("远程开门").performClick();
        assertEquals("请先绑定房屋", ServerRule.toast());
    }

    @Test
    public void refreshMenuEventUpdatesCountsAndPullToRefreshReloads() {
        openHome();
        report();
        Home.Notice notice = new Home.Notice();
        notice.id = "N009";
        notice.quarter = "Q001";
        notice.titleName = "端午节活动通知";
        notice.publishTime = "2024-06-01 09:00:00";
        notice.cover = "#00B050";
        rule.server.home.addNotice(notice);

        // The event reloads the menu counts only; the new notice stays absent until the
        // pull-to-refresh below.
        EventBus.getDefault().post(new HomeRefreshMenuMessage());
        ServerRule.waitFor(() -> "3".equals(badge("工单派发")));
        assertFalse(texts(root).contains("端午节活动通知"));

        ((SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout)).autoRefresh(0);
        ServerRule.waitFor(() -> {
            frames();
            return texts(root).contains("端午节活动通知");
        });
        // The home page keeps five notices, so the new one pushes out the oldest of them.
        assertFalse(texts(root).contains("二次供水水箱清洗停水通知"));
    }

    @Test
    public void moreOpensTheListAndANoticeOrBannerOpensItsDetailPage() throws Exception {
        openHome();
        notice("电梯年度检验安排").performClick();
        // nextStarted idles the main looper so that a queued start is recorded, then consumes it.
        assertEquals("N003", nextStarted(NoticeDetailActivity.class).getStringExtra("noticeId"));
        ((ViewPager) banner().getChildAt(0)).getChildAt(0).performClick();
        assertEquals("N006", nextStarted(NoticeDetailActivity.class).getStringExtra("noticeId"));

        root.findViewById(R.id.tv_more).performClick();
        Intent list = nextStarted(NoticeListActivity.class);
        NoticeListActivity listScreen = Robolectric.buildActivity(NoticeListActivity.class, list).setup().get();
        // From here on root is the list screen's decor view, so notice() and texts() search that
        // screen.
        root = listScreen.getWindow().getDecorView();
        frames();
        assertEquals("通知公告", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.rv_notice_list)).getAdapter().getItemCount());
        notice("关于小区春季绿化养护的通知").performClick();
        Intent detail = nextStarted(NoticeDetailActivity.class);
        assertEquals("N001", detail.getStringExtra("noticeId"));

        NoticeDetailActivity detailScreen = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        ViewGroup content = detailScreen.findViewById(R.id.ll_content);
        // The detail page adds its WebView as the last child of ll_content.
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL carries the user's token and the current quarter code as query
        // parameters.
        String token = CBGUserManagerImpl.getInstance().getUser().getToken();
        assertEquals("https://community.example/iip-communityserver/others/V1.4.1/notice/web/annoucementDetail.html"
                + "?id=N001&aliyun-token=" + token + "&Quarter-code=Q001", url);
        // the page, as the WebView asks for it with the user's headers
        WebResourceResponse page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get(url));
        assertEquals(200, page.getStatusCode());
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        // transferTo copies the whole response stream into the buffer before it is read as UTF-8.
        page.getData().transferTo(html);
        assertTrue(html.toString(StandardCharsets.UTF_8).contains("3月5日至3月10日对小区绿地进行修剪和补种"));
    }

    @Test
    public void menuItemsOpenTheirScreensByRoute() {
        openHome();
        menuItem("远程开门").performClick();
        assertOpened("/remote/RemoteDoorListActivity");
        menuItem("报事报修").performClick();
        assertOpened("/eventreport/addreport/REReportEventActivity");
        menuItem("工单派发").performClick();
        assertOpened("/workorder/assignlist/WOAssignListActivity");
        menuItem("工单处理").performClick();
        assertOpened("/workorder/WOWordOrderListActivity");
    }

    @Test
    public void aResidentTheOfficeApprovesMayOpenDoorsAndReportAfterSigningInAgain() {
        // 13800000002 has applied for 1幢2单元102室 in 翠苑一区 (pending)
        Houses.Person person = new Houses.Person();
        person.id = "P200";
        person.name = "陈七";
        person.mobile = "13800000002";
        rule.server.houses.persons.put(person.id, person);
        Houses.Record application = new Houses.Record();
        application.personId = person.id;
        application.houseId = "Q001-1-2-102";
        application.personType = Houses.OWNER;
        rule.server.houses.records.add(application);
        Users.Account account = rule.server.users.accounts.get("13800000002");
        // The account gets a person in Q001 linked to the pending application, with Q001 as its
        // default, so the home page loads that community.
        account.quarters.put("Q001", new Users.Person());
        account.quarters.get("Q001").personId = person.id;
        account.defaultQuarter = "Q001";
        openHomeAs("13800000002");
        menuItem("报事报修").performClick();
        // While the application is still pending, reporting is refused with a toast.
        assertEquals("请先绑定房屋", ServerRule.toast());

        // After the approval the home page is opened again with a new sign-in, so it reads the
        // updated permissions.
        rule.server.houses.audit(person.id, application.houseId, true, null);
        openHomeAs("13800000002");
        menuItem("远程开门").performClick();
        assertOpened("/remote/RemoteDoorListActivity");
        menuItem("报事报修").performClick();
        assertOpened("/eventreport/addreport/REReportEventActivity");
    }

    /** The screen a route names was opened; while its route table is not in the build, ARouter looked it up. */
    private static void assertOpened(String path) {
        // Idles the main looper so a navigation queued by the click has started. completion throws
        // NoRouteFoundException when the path has no route; then nothing may have started, and
        // ARouter's log must name the path.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Postcard card = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(card);
            assertEquals(card.getDestination().getName(), next.getComponent().getClassName());
        } catch (NoRouteFoundException e) {
            assertNull(next);
            assertTrue(path, ShadowLog.getLogs().stream()
                    .anyMatch(log -> log.msg.contains("There is no route match the path [" + path + "]")));
        }
    }

    private static Intent nextStarted(Class<?> screen) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** lets the pending layout passes run */
    private static void frames() {
        // Runs the main-looper tasks due within the next 100 ms, which covers posted layout passes
        // and short delayed updates.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private BCWBannerView banner() {
        return root.findViewById(R.id.zi_banner);
    }

    private ViewGroup menu() {
        return root.findViewById(R.id.zi_menu);
    }

    private List<String> menuNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu().getChildCount(); i++) {
            // Menu items are built from another module's layout, so their ids come from that
            // module's R class.
            names.add(((TextView) menu().getChildAt(i).findViewById(com.dranonix.bcwhome.R.id.bcwhome_menu_name)).getText().toString());
        }
        return names;
    }

    private View menuItem(String name) {
        // An unknown name gives index -1 and a null child, so the caller fails with a
        // NullPointerException.
        return menu().getChildAt(menuNames().indexOf(name));
    }

    /** the badge number a menu item shows, or null */
    private String badge(String name) {
        // frames runs first so that badge updates posted since the last check are applied.
        frames();
        TextView badge = menuItem(name).findViewById(com.dranonix.bcwhome.R.id.bcwhome_menu_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** the notice row whose title is shown */
    private View notice(String title) {
        for (View row : rows(root)) {
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no notice " + title + " in " + texts(root));
    }

    /**
     * Walks the whole tree and collects every view with the notice-row id; the children of a
     * matching view are not searched.
     */
    private static List<View> rows(View view) {
        List<View> rows = new ArrayList<>();
        if (view.getId() == R.id.ll_item_notice) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and all its ancestors visible, so hidden text is skipped; a view
        // that is neither a TextView nor a ViewGroup adds nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static WebResourceRequest get(String url) {
        // A minimal main-frame GET request with no gesture, no redirect and an empty header map.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
