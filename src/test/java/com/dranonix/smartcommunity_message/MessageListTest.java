package com.dranonix.smartcommunity_message;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranonix.commonlib.eventbus.MainTabBadgeMessage;
import com.dranonix.commonlib.router.provider.IMessageServiceProvider;
import com.dranonix.smartcommunity_message.messagedetail.MessageDetailActivity;
import com.dranonix.smartcommunity.main.view.MainTabActivity;
import com.dranonix.smartcommunity_message.messagelist.business.view.MessageListFragment;
import com.dranonix.testing.ServerRule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Messages;

/**
 * The Message tab: paging, read marks, the unread badge, and opening a message from its
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** the Message tab's badge, as MainTabActivity receives it */
    public static class Badges {
        /**
         * Records every Message-tab badge in order, with a hidden badge recorded as 0. last() is
         * null before any badge arrives.
         */
        final List<Integer> nums = new ArrayList<>();

        @Subscribe
        public void on(MainTabBadgeMessage badge) {
            if (badge.getTabIndex() == MainTabBadgeMessage.TabIndex.Message) {
                nums.add(badge.isShowBadge() ? badge.getNum() : 0);
            }
        }

        Integer last() {
            return nums.isEmpty() ? null : nums.get(nums.size() - 1);
        }
    }

    private final Badges badges = new Badges();
    private View page;

    @Before
    public void listenToTheBadge() {
        // The listener is registered before any screen starts so the first badge is not missed. It
        // is unregistered afterwards because the default bus outlives the test.
        EventBus.getDefault().register(badges);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(badges);
    }

    /** the Message tab as MainTabActivity hosts it: the fragment its route gives, in a FragmentActivity */
    private void messageTab(String account) {
        rule.asUser(account);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/message/messagelist/MessageListFragment").navigation();
        // commitNow creates the fragment's view at once, so page can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        page = tab.getView();
    }

    private RecyclerView list() {
        return page.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private List<Object> shown() {
        return ((BaseQuickAdapter<Object, ?>) list().getAdapter()).getData();
    }

    private View row(int position) {
        // Returns null while the position is unbound, so waits can poll it.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private boolean marked(int position) {
        return row(position).findViewById(R.id.img_redpoint).getVisibility() == View.VISIBLE;
    }

    private Messages.Message stored(String id) {
        for (Messages.Message m : rule.server.messages.of("13800000001")) {
            if (m.noticeRelationId.equals(id)) {
                return m;
            }
        }
        throw new AssertionError(id);
    }

    private void firstPageShown() {
        // A page holds 10 messages.
        waitFor(() -> shown().size() == 10 && row(0) != null);
    }

    @Test
    public void theMainScreensTabListsMessagesPageByPageWithTheUnreadMarked() {
        rule.server.messages.add("13800000001", "门禁通知", "您有访客到访。");
        rule.server.messages.add("13800000001", "停车通知", "临时车位调整。");
        // the tab as the main screen shows it (which asks for the first page twice)
        rule.asUser("13800000001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        // Picks the MessageListFragment's view out of the main screen's fragments.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            page = tab instanceof MessageListFragment ? tab.getView() : page;
        }
        firstPageShown();
        assertEquals("停车通知", text(row(0), R.id.tv_title));
        // Added messages come first, so the two new ones take rows 0 and 1 and the newest starting
        // message moves to row 2.
        assertEquals("审核结果", text(row(2), R.id.tv_title));
        assertEquals("2026-05-12 09:00:00", text(row(2), R.id.tv_date));
        assertTrue(marked(2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_title_right).getVisibility());

        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        // Lets the refresh layout's timed work run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The 12 starting messages plus the 2 added make 14, that is 10 on the first page and 4 on
        // the next.
        waitFor(() -> shown().size() == 14);
        // Row 13 is only bound after it is scrolled into view.
        list().scrollToPosition(13);
        waitFor(() -> row(13) != null);
        assertEquals("物业通知", text(row(13), R.id.tv_title));
        assertFalse(marked(13));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse("no more data", refresh.autoLoadMore());
    }

    @Test
    public void openingAMessageShowsItsDetailAndMarksItRead() {
        messageTab("13800000001");
        firstPageShown();
        // This account starts with 8 unread messages. Opening one drops the count to 7.
        waitFor(() -> Integer.valueOf(8).equals(badges.last()));
        row(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();

        assertEquals("审核结果", text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals("您的房屋申请已通过审核。", text(detail.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("2026-05-12 09:00:00", text(detail.getWindow().getDecorView(), R.id.tv_date));
        // N012 is row 0, the newest starting message.
        waitFor(() -> stored("N012").readStatus == 1);
        waitFor(() -> Integer.valueOf(7).equals(badges.last()));
        waitFor(() -> row(0) != null && !marked(0));
        assertTrue(marked(1));
    }

    @Test
    public void readAllClearsEveryMarkAndTheBadge() {
        messageTab("13800000001");
        firstPageShown();
        page.findViewById(R.id.tv_title_right).performClick();
        // Reading all sets the badge to 0 and marks every stored message read.
        waitFor(() -> Integer.valueOf(0).equals(badges.last()));
        for (Messages.Message m : rule.server.messages.of("13800000001")) {
            assertEquals(1, m.readStatus);
        }
        waitFor(() -> !marked(0) && !marked(1));
    }

    @Test
    public void aNewMessageRaisesTheBadgeAndItsNotificationOpensIt() {
        messageTab("13800000001");
        firstPageShown();
        waitFor(() -> Integer.valueOf(8).equals(badges.last()));
        Messages.Message m = rule.server.messages.add("13800000001", "门禁通知", "您有访客到访。");

        // what the push receiver does when a message arrives, then when its notification is tapped
        IMessageServiceProvider provider = (IMessageServiceProvider) ARouter.getInstance()
                .build("/smartcommunity_message/messagedetail/MessageServiceProvider").navigation();
        // Refreshing raises the badge to 9 and reloads the list with the new message marked at the
        // top.
        provider.refreshUnreadNumber();
        waitFor(() -> Integer.valueOf(9).equals(badges.last()));
        waitFor(() -> row(0) != null && "门禁通知".equals(text(row(0), R.id.tv_title)) && marked(0));

        provider.launchMessageDetailActivity(m.titleName, m.text, m.publishTime, m.noticeRelationId);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened[0]).setup().get();
        assertEquals("您有访客到访。", text(detail.getWindow().getDecorView(), R.id.tv_content));
        // Opening the message from its notification marks it read, so the badge returns to 8.
        waitFor(() -> Integer.valueOf(8).equals(badges.last()));
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        messageTab("13800000002");
        // This account has no messages. Row 0 is then the empty view, whose first child holds the
        // empty text.
        waitFor(() -> Integer.valueOf(0).equals(badges.last()) && row(0) != null);
        assertEquals("暂无数据", ((TextView) ((android.view.ViewGroup) row(0)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_title_right).getVisibility());
    }

    @Test
    public void aFailedLoadSaysSo() {
        messageTab("13800000001");
        firstPageShown();
        // With the tokens cleared, the next request is refused, so the reload reports failure.
        rule.server.tokens.clear();
        ((SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> "获取消息失败".equals(toast()));
    }
}
