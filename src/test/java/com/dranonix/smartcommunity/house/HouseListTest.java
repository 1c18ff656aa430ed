/*
 * Robolectric tests of the house list for an account whose server data holds three houses: one
 * approved, one pending and one rejected. The @Before step opens the list and waits for all three
 * rows, so every test starts from a loaded list. Tests tap buttons inside rows, follow the screens
 * the app opens from them, and check both the refreshed rows and the server's records.
 */
package com.dranonix.smartcommunity.house;

import static com.dranonix.smartcommunity.house.HouseScreens.opened;
import static com.dranonix.smartcommunity.house.HouseScreens.row;
import static com.dranonix.smartcommunity.house.HouseScreens.rows;
import static com.dranonix.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.smartcommunity.house.business.addhouse.view.HMAddHouseApplicationActivity;
import com.dranonix.smartcommunity.house.business.houselist.view.HMHouseListActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Houses;

/** My houses: each house with its audit state; re-applying a rejected one; deleting one. */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest {

    /**
     * JUnit creates this rule anew for each test method.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private HMHouseListActivity screen;
    private RecyclerView list;

    @Before
    public void openMyHouses() {
        rule.asUser("13800000001");
        screen = Robolectric.buildActivity(HMHouseListActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_house_list);
        // The list loads asynchronously, and three rows means the server's houses have arrived.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void listsEachHouseWithItsAuditState() {
        // Each entry is a row's texts joined. Only the approved and rejected rows offer delete,
        // and only the rejected row shows its opinion and a reapply button.
        assertEquals(Arrays.asList(
                "翠苑一区 业主 1幢1单元101室 已认证 删除",
                "翠苑一区 业主 1幢1单元102室 审核中",
                "翠苑一区 业主 2幢1单元201室 已驳回 房产证照片不清晰 重新申请 删除"), rows(list));
    }

    @Test
    public void aRejectedHouseIsReappliedWithItsDataPrefilled() throws Exception {
        // the rejected application's deed photo
        rule.server.others.files.put("deed-201.jpg", HouseScreens.jpeg());
        // A real JPEG is stored on the server and linked to the rejected record, so the reapply
        // form has a deed photo to download as prefill.
        rule.server.houses.record("P001", "Q001-2-1-201").houseDeedImages = "deed-201.jpg";
        // allowPhotos also clears FileProvider's static path cache, which would otherwise still
        // hold an earlier test's Application paths.
        HouseScreens.allowPhotos();

        // Row 2 is the rejected 201 house.
        row(list, 2).findViewById(R.id.tv_reapply).performClick();
        HMAddHouseApplicationActivity form = opened(HMAddHouseApplicationActivity.class);
        assertEquals("2幢1单元201室", text(form, R.id.tv_house_name));
        BCLPhoto deeds = form.findViewById(R.id.bcl_take_photo);
        // The prefilled photo arrives after a download, so the wait keeps the form from being
        // submitted without it.
        ServerRule.waitFor(() -> deeds.getDataResult().size() == 1);
        form.findViewById(R.id.tv_commit).performClick();
        ServerRule.waitFor(form::isFinishing);

        Houses.Record application = rule.server.houses.record("P001", "Q001-2-1-201");
        assertEquals(Houses.PENDING, application.auditType);
        // Reapplying sets the record back to pending and clears the rejection opinion.
        assertNull(application.auditOpinion);
        // The deed image now names a file present on the server, so the photo was sent again.
        assertTrue(rule.server.others.files.containsKey(application.houseDeedImages));
        // The list refreshes on its own once the form closes.
        ServerRule.waitFor(() -> rows(list).get(2).equals("翠苑一区 业主 2幢1单元201室 审核中"));
    }

    @Test
    public void deletingAnOwnedHouseRemovesItWithItsMembers() {
        // Row 0 is the approved 101 house, and the confirm dialog's OK button sends the delete.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dranonix.commonlib.R.id.dialog_ok).performClick();
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("删除成功", ServerRule.toast());
        // The former second row, 102, moves up to first.
        assertTrue(rows(list).get(0).contains("102室"));
        assertNull(rule.server.houses.record("P001", "Q001-1-1-101"));
        // Member P101's record for the same house is also gone, so deleting a house removes its
        // members' records with it.
        assertNull(rule.server.houses.record("P101", "Q001-1-1-101"));
    }
}
