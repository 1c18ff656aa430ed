package com.dranonix.smartcommunity.house;

import static com.dranonix.smartcommunity.house.HouseScreens.opened;
import static com.dranonix.smartcommunity.house.HouseScreens.row;
import static com.dranonix.smartcommunity.house.HouseScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.smartcommunity.house.business.houselist.view.HMHouseListActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** My houses: each house with its audit state; deleting one. */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private HMHouseListActivity screen;
    private RecyclerView list;

    @Before
    public void openMyHouses() {
        rule.asUser("13800000001");
        screen = Robolectric.buildActivity(HMHouseListActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_house_list);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void listsEachHouseWithItsAuditState() {
        assertEquals(Arrays.asList(
                "翠苑一区 业主 1幢1单元101室 已认证 删除",
                "翠苑一区 业主 1幢1单元102室 审核中",
                "翠苑一区 业主 2幢1单元201室 已驳回 房产证照片不清晰 重新申请 删除"), rows(list));
    }

    @Test
    public void deletingAnOwnedHouseRemovesItWithItsMembers() {
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dranonix.commonlib.R.id.dialog_ok).performClick();
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("删除成功", ServerRule.toast());
        assertTrue(rows(list).get(0).contains("102室"));
        assertNull(rule.server.houses.record("P001", "Q001-1-1-101"));
        assertNull(rule.server.houses.record("P101", "Q001-1-1-101"));
    }
}
