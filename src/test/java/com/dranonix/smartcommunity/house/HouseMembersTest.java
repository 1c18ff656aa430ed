/*
 * Robolectric tests of the members of the owner's approved house Q001-1-1-101. Setup opens the
 * house list, taps its first row, and builds the member screen from the intent that tap fired. It
 * keeps the ActivityController so tests can pause and resume the screen. Tests add, delete,
 * reapply and renew members through the screens the list opens, then call backOnTheList, which
 * resumes the list so it reloads. Rows and server records for that house are then checked.
 */
package com.dranonix.smartcommunity.house;

import static com.dranonix.smartcommunity.house.HouseScreens.addFromAlbum;
import static com.dranonix.smartcommunity.house.HouseScreens.choose;
import static com.dranonix.smartcommunity.house.HouseScreens.opened;
import static com.dranonix.smartcommunity.house.HouseScreens.row;
import static com.dranonix.smartcommunity.house.HouseScreens.rows;
import static com.dranonix.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.smartcommunity.house.business.addperson.view.HMHouseAddPersonActivity;
import com.dranonix.smartcommunity.house.business.houselist.view.HMHouseListActivity;
import com.dranonix.smartcommunity.house.business.personlist.view.HMHousePersolListActivity;
import com.dranonix.smartcommunity.house.business.renewal.view.HMRenewalViewActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Houses;

/** An approved owner's members: the list, adding, deleting, re-applying a rejected one, renewing a tenant's lease. */
@RunWith(RobolectricTestRunner.class)
public class HouseMembersTest {

    /**
     * The server key of the house whose members are listed, used for record lookups.
     */
    private static final String HOUSE = "Q001-1-1-101";

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * The controller is kept rather than only the activity, because backOnTheList drives its
     * lifecycle.
     */
    private ActivityController<HMHousePersolListActivity> members;
    private RecyclerView list;

    @Before
    public void openTheMembersOfAnApprovedHouse() throws Exception {
        rule.asUser("13800000001");
        // The album picture is what addFromAlbum later adds as a member's document photo.
        HouseScreens.allowPhotos();
        HouseScreens.imageInAlbum("card.jpg");
        HMHouseListActivity houses = Robolectric.buildActivity(HMHouseListActivity.class).setup().get();
        RecyclerView houseList = houses.findViewById(R.id.rv_house_list);
        ServerRule.waitFor(() -> houseList.getAdapter().getItemCount() == 3);
        row(houseList, 0).performClick();
        // next waits for the intent because the app starts the member screen after its
        // interceptors, not on the click's turn.
        members = Robolectric.buildActivity(HMHousePersolListActivity.class, HouseScreens.next(HMHousePersolListActivity.class)).setup();
        list = members.get().findViewById(R.id.rv_person_list);
        // The house has four members in the server data.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    /** Back on the list from another screen: it reloads. */
    private void backOnTheList(int count) {
        // Pausing and then resuming is what makes the list reload. The check waits for the loading
        // view to be GONE before comparing the count.
        members.pause().resume();
        ServerRule.waitFor(() -> members.get().findViewById(R.id.zi_loading).getVisibility() == View.GONE);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void listsTheMembersWithTheirStates() {
        // Only the approved tenant shows lease dates and renew. The rejected tenant shows its
        // opinion with reapply and delete, and the owner's row has no buttons.
        assertEquals(Arrays.asList(
                "张三 业主 已认证 13800000001",
                "王五 租户 已认证 13900000011 2024-01-01 至 2025-12-31 续租 删除",
                "李梅 配偶 审核中 13900000012",
                "赵六 租户 已驳回 13900000013 租赁合同已过期 重新申请 删除"), rows(list));
    }

    @Test
    public void addsATenantForReview() {
        members.get().findViewById(R.id.tv_title_right).performClick();
        HMHouseAddPersonActivity form = opened(HMHouseAddPersonActivity.class);
        // 身份证 appearing means the form's default data has loaded, so later inputs are not
        // overwritten.
        ServerRule.waitFor(() -> text(form, R.id.tv_document_type).equals("身份证"));
        HouseScreens.takeFacePhoto(form.findViewById(R.id.ll_collect_portrait));
        ((EditText) form.findViewById(R.id.et_name)).setText("孙八");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13900000021");
        ((EditText) form.findViewById(R.id.et_id_number)).setText("330106200001010022");
        addFromAlbum(form.findViewById(R.id.bcl_photo_document));
        choose(form.findViewById(R.id.ll_nationality), "中国");
        choose(form.findViewById(R.id.ll_native_place), "浙江省", "宁波市", "鄞州区");
        choose(form.findViewById(R.id.ll_house_relationship), "租户");
        // Date pickers take year, month and day wheels, and month and day are given unpadded as
        // the wheels show them.
        choose(form.findViewById(R.id.ll_lease_start_date), "2025", "3", "1");
        choose(form.findViewById(R.id.ll_end_date), "2027", "2", "28");

        form.findViewById(R.id.tv_submit_review).performClick();
        // The first ID number is rejected at once, before any request, so the toast is read
        // without waiting and no save is logged.
        assertEquals("身份证号码不正确", ServerRule.toast());
        assertFalse(rule.server.log.toString().contains("collection/save"));
        ((EditText) form.findViewById(R.id.et_id_number)).setText("330106200001010021");
        form.findViewById(R.id.tv_submit_review).performClick();
        ServerRule.waitFor(form::isFinishing);

        // Five rows after the add, with the new member last.
        backOnTheList(5);
        assertEquals("孙八 租户 审核中 13900000021", rows(list).get(4));
        // The new person is found by name because the server assigns its id.
        Houses.Person tenant = rule.server.houses.persons.values().stream().filter(p -> "孙八".equals(p.name)).findFirst().get();
        Houses.Record application = rule.server.houses.record(tenant.id, HOUSE);
        // The birthdate 2000-01-01 matches the digits of the ID number entered. The picked lease
        // dates are stored zero-padded, for example 2025, 3, 1 becomes 2025-03-01.
        assertEquals(Arrays.asList("330106200001010021", "2000-01-01", "2", "330212", 4, 0, "2025-03-01", "2027-02-28"),
                Arrays.asList(tenant.cardNo, tenant.birthdate, tenant.agender, tenant.nationSsx, application.personType,
                        application.auditType, application.lesseeStartTime, application.lesseeEndTime));
    }

    @Test
    public void deletesAMember() {
        // Row 3 is the rejected tenant, whose record belongs to P103.
        row(list, 3).findViewById(R.id.txt_delete_person).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dranonix.commonlib.R.id.dialog_ok).performClick();
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals("删除成功", ServerRule.toast());
        assertNull(rule.server.houses.record("P103", HOUSE));
    }

    @Test
    public void reappliesARejectedMemberWithTheDataPrefilled() {
        row(list, 3).findViewById(R.id.txt_reapply).performClick();
        HMHouseAddPersonActivity form = opened(HMHouseAddPersonActivity.class);
        // The name appearing marks that the rejected member's data has been filled in.
        ServerRule.waitFor(() -> text(form, R.id.et_name).equals("赵六"));
        // A passport prefill also shows the birth date, gender and ethnicity rows.
        assertEquals(Arrays.asList("护照", "E12345678", "1988-08-08", "男", "汉族", "租户", "2023-01-01", "2023-12-31"),
                Arrays.asList(text(form, R.id.tv_document_type), text(form, R.id.et_id_number), text(form, R.id.tv_date_birth),
                        text(form, R.id.tv_gender), text(form, R.id.tv_national), text(form, R.id.tv_relationship),
                        text(form, R.id.tv_lease_start_date), text(form, R.id.tv_end_date)));
        // the first tap on 证件类型 offers the types; closing the picker leaves the pre-filled one and its rows
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // The first tap on the type row opens its picker, and cancelling it with button2 must keep
        // 护照 and the birth date row visible.
        form.findViewById(R.id.ll_document_type).performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertEquals("护照", text(form, R.id.tv_document_type));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_date_birth).getVisibility());
        // The prefilled document photo downloads asynchronously, so the form is submitted only
        // after it has arrived.
        ServerRule.waitFor(() -> ((com.dranonix.bclphoto.BCLPhoto) form.findViewById(R.id.bcl_photo_document)).getDataResult().size() == 1);
        // Only the lease end date is changed before resubmitting.
        choose(form.findViewById(R.id.ll_end_date), "2026", "12", "31");

        form.findViewById(R.id.tv_submit_review).performClick();
        ServerRule.waitFor(form::isFinishing);

        backOnTheList(4);
        assertEquals("赵六 租户 审核中 13900000013", rows(list).get(3));
        Houses.Record application = rule.server.houses.record("P103", HOUSE);
        // The new end date is stored and the rejection opinion is cleared.
        assertEquals("2026-12-31", application.lesseeEndTime);
        assertNull(application.auditOpinion);
    }

    @Test
    public void renewsATenantsLease() {
        // Row 1 is the approved tenant, the only row with a renewal button.
        row(list, 1).findViewById(R.id.txt_lease_renewal).performClick();
        HMRenewalViewActivity renewal = opened(HMRenewalViewActivity.class);
        ServerRule.waitFor(() -> text(renewal, R.id.tv_name).equals("王五"));
        // The renewal screen starts from the lease's current end date.
        assertEquals("2025-12-31", text(renewal, R.id.tv_end_date));
        choose(renewal.findViewById(R.id.ll_end_date), "2027", "6", "30");

        renewal.findViewById(R.id.tv_submit).performClick();
        ServerRule.waitFor(renewal::isFinishing);

        assertEquals("续租成功", ServerRule.toast());
        // The renewal updates the existing record of P101 rather than adding one.
        assertEquals("2027-06-30", rule.server.houses.record("P101", HOUSE).lesseeEndTime);
        backOnTheList(4);
        // After reloading, the row keeps its start date and shows the new end date.
        assertEquals("王五 租户 已认证 13900000011 2024-01-01 至 2027-06-30 续租 删除", rows(list).get(1));
    }
}
