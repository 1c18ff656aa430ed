/*
 * Robolectric tests drive the community picker against a fake server held by ServerRule, signing
 * in a test account before each screen is built. Each test opens the picker with the hideBack
 * extra and polls with waitFor until the asynchronous list has rendered. It then reads or clicks
 * rows by their shown text through the rows and click helpers. The tests cover the first grouped
 * list, switching city through a second screen whose result is handed back, searching by name, and
 * choosing a community. That last choice is checked in the client's user manager and in the fake
 * server's account records.
 */
package com.dranonix.smartcommunity.choosecommunity;

import static com.dranonix.testing.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.smartcommunity.choosecommunity.business.view.CCSelectCityActivity;
import com.dranonix.smartcommunity.choosecommunity.business.view.CCSelectCommunityActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.Users;

@RunWith(RobolectricTestRunner.class)
public class ChooseCommunityTest {

    /**
     * JUnit applies a public rule field around every test; the tests reach the fake server's state
     * through rule.server.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * tests poll them; the hideBack extra is what leaves the first test with no way back.
     */
    private static CCSelectCommunityActivity open() {
        Intent intent = new Intent().putExtra("hideBack", true);
        return Robolectric.buildActivity(CCSelectCommunityActivity.class, intent).setup().get();
    }

    /** the texts the list shows, row by row */
    private static List<String> rows(Activity a, int listId) {
        // Only children currently attached to the RecyclerView are read, so rows laid out off
        // screen are missing; each child is cast to TextView, which assumes headers and items
        // alike are plain text views.
        RecyclerView list = a.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Matches by exact text and clicks the first match only. Where a name repeats, as 翠苑一区 does
     * under both 我的小区 and 小区列表 in the first test, the earlier row is the one clicked.
     */
    private static void click(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Failing with the visible rows in the message shows what the list held when the text was
        // not found.
        throw new AssertionError(text + " not in " + rows(a, listId));
    }

    @Test
    public void listsMyCommunitiesAndTheFirstCitysCommunities() {
        rule.asUser("13800000001");
        CCSelectCommunityActivity a = open();
        // The list fills asynchronously, so the test waits for all 7 rows: three section headers,
        // one community of the user's, the current city and two communities of that city.
        waitFor(() -> rows(a, R.id.rv_choose).size() == 7);
        assertEquals(List.of("我的小区", "翠苑一区", "当前城市", "杭州市", "小区列表", "翠苑一区", "文新花园"),
                rows(a, R.id.rv_choose));
        // started with hideBack (no community yet): no way back
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rl_back).getVisibility());
        // With hideBack set the back press is swallowed, so the activity does not start finishing.
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    @Test
    public void pickingAnotherCityListsItsCommunities() {
        rule.asUser("13800000002");
        CCSelectCommunityActivity a = open();
        waitFor(() -> rows(a, R.id.rv_choose).contains("杭州市"));
        click(a, R.id.rv_choose, "杭州市");
        // Robolectric records the start-for-result instead of launching, so the test builds the
        // city screen itself from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CCSelectCityActivity.class.getName(), request.intent.getComponent().getClassName());

        CCSelectCityActivity city = Robolectric.buildActivity(CCSelectCityActivity.class, request.intent).setup().get();
        waitFor(() -> rows(city, R.id.rv_city).size() == 2);
        assertEquals("选择城市", ((TextView) city.findViewById(R.id.tv_title)).getText().toString());
        click(city, R.id.rv_city, "南京市");
        assertTrue(city.isFinishing());
        // Passes the city screen's result code and intent back to the picker's onActivityResult,
        // as the framework would once that screen finished.
        shadowOf(a).receiveResult(request.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        waitFor(() -> rows(a, R.id.rv_choose).contains("南京市"));
        // For the second account the 我的小区 section shows only its header, and the chosen city has
        // one community.
        assertEquals(List.of("我的小区", "当前城市", "南京市", "小区列表", "鼓楼小区"), rows(a, R.id.rv_choose));
    }

    @Test
    public void searchesTheCitysCommunitiesByName() {
        rule.asUser("13800000002");
        CCSelectCommunityActivity a = open();
        waitFor(() -> rows(a, R.id.rv_choose).contains("文新花园"));
        EditText search = a.findViewById(R.id.et_search);

        search.setText("文新");
        a.findViewById(R.id.tv_search).performClick();
        // Search results go to the separate rv_search list, which is made visible while searching.
        waitFor(() -> rows(a, R.id.rv_search).contains("文新花园"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_search).getVisibility());
        assertEquals(List.of("文新花园"), rows(a, R.id.rv_search));

        // Search covers only the chosen city, so a name from another city yields the 暂无数据
        // placeholder row.
        search.setText("鼓楼");  // in 南京市, not in the chosen city
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(a, R.id.rv_search).contains("暂无数据"));

        // Cancel hides the result list and clears the query text.
        a.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rv_search).getVisibility());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void pickingACommunityMakesItTheDefaultAndReloadsTheApiMap() {
        rule.asUser("13800000002");
        CCSelectCommunityActivity a = open();
        waitFor(() -> rows(a, R.id.rv_choose).contains("文新花园"));
        // The load count before the click is kept, so index loads is the first load this choice
        // causes; with 3 earlier loads the new one is at index 3.
        int loads = rule.server.others.apiMapLoads.size();
        click(a, R.id.rv_choose, "文新花园");

        // The signed-in user is updated asynchronously after the click, so the test polls until a
        // default quarter is set.
        waitFor(() -> CBGUserManagerImpl.getInstance().getUser().getDefaultQuarter() != null);
        assertEquals("Q002", CBGUserManagerImpl.getInstance().getUser().getDefaultQuarter().getQuarterCode());
        assertEquals("文新花园", CBGUserManagerImpl.getInstance().getUser().getQuarterMap().get("Q002").getQuarterName());
        // The header map that the user manager exposes now carries the chosen code under
        // Quarter-code.
        assertEquals("Q002", CBGUserManagerImpl.getInstance().getRefreshHeaderMap().get("Quarter-code"));
        Users.Account account = rule.server.users.accounts.get("13800000002");
        assertEquals("Q002", account.defaultQuarter);
        assertTrue(account.quarters.containsKey("Q002"));
        waitFor(() -> rule.server.others.apiMapLoads.size() > loads);
        assertEquals("Q002", rule.server.others.apiMapLoads.get(loads));
        // The main tab screen is started from the application context after the choice, so the
        // test polls until some start is recorded there.
        waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.dranonix.smartcommunity.main.view.MainTabActivity", org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
