/*
 * Robolectric tests drive the house application flow against the fake server held by ServerRule,
 * and each screen is built from the intent the previous tap fired. Each test logs an account in,
 * opens its house list and taps the title's right button. A resident with no person record in the
 * community goes through the identity form first and then the house form. An owner with a record
 * goes straight to the house form. Assertions read both the rendered list rows and the server's
 * stored persons and records, so each flow is checked on screen and in the data sent.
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
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.smartcommunity.house.business.addhouse.view.HMAddHouseApplicationActivity;
import com.dranonix.smartcommunity.house.business.choosehouse.view.HMChooseHouseActivity;
import com.dranonix.smartcommunity.house.business.houselist.view.HMHouseListActivity;
import com.dranonix.smartcommunity.house.business.selecthouse.view.SelectGateActivity;
import com.dranonix.smartcommunity.house.business.selecthouse.view.SelectHouseActivity;
import com.dranonix.smartcommunity.house.business.selecthouse.view.SelectUnitsActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import server.Houses;

/** Applying for a house: first time with the identity form, later with the deed only; wrong identity input. */
@RunWith(RobolectricTestRunner.class)
public class HouseApplicationTest {

    /**
     * JUnit builds a new test instance for each test method, and with it a new ServerRule.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * The list from openMyHousesAs is kept so tests can wait on its row count after the later
     * screens have finished.
     */
    private RecyclerView list;

    /**
     * Photo permission and an album picture are set up before any form opens, because both forms
     * later add a picture from the album. The tap at the end only fires the navigation, and
     * callers pick the next screen up with opened().
     */
    private void openMyHousesAs(String account) throws Exception {
        rule.asUser(account);
        HouseScreens.allowPhotos();
        HouseScreens.imageInAlbum("photo.jpg");
        HMHouseListActivity screen = Robolectric.buildActivity(HMHouseListActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_house_list);
        // The add button is tapped only after the loading view hides, so the first list load has
        // finished.
        ServerRule.waitFor(() -> screen.findViewById(R.id.zi_loading).getVisibility() != android.view.View.VISIBLE);
        screen.findViewById(R.id.tv_title_right).performClick();
    }

    /**
     * Fills the whole identity form but does not tap next, so callers can check fields, submit, or
     * first break an input.
     */
    private HMChooseHouseActivity identityForm(String name, String idNumber) {
        HMChooseHouseActivity form = opened(HMChooseHouseActivity.class);
        // The document type showing 身份证 means the form's default data has arrived, so later inputs
        // are not overwritten.
        ServerRule.waitFor(() -> text(form, R.id.tv_document_type).equals("身份证"));
        // The portrait is taken with the camera screen the form opens.
        HouseScreens.takeFacePhoto(form.findViewById(R.id.ll_collect_portrait));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_id_number)).setText(idNumber);
        // choose sets one wheel per given text in order, and linked wheels follow the one before
        // them. Native place therefore needs three values.
        choose(form.findViewById(R.id.ll_nationality), "中国");
        choose(form.findViewById(R.id.ll_native_place), "浙江省", "杭州市", "西湖区");
        // The document photo is the album picture prepared in openMyHousesAs.
        addFromAlbum(form.findViewById(R.id.bcl_photo_document));
        return form;
    }

    /** Picks building, unit and house, adds a deed photo and submits. */
    private void applyFor(HMAddHouseApplicationActivity form, String building, String unit, String house) {
        // Building, unit and house are each chosen on their own screen, and each screen is opened
        // from the intent of the previous pick.
        form.findViewById(R.id.ll_choose_house).performClick();
        pickIn(opened(SelectGateActivity.class).findViewById(R.id.rv_select_gate), building);
        pickIn(opened(SelectUnitsActivity.class).findViewById(R.id.rv_select_units), unit);
        pickIn(opened(SelectHouseActivity.class).findViewById(R.id.rv_select_house), house);
        // The house picked last is written back into the form's house name.
        assertEquals(house, text(form, R.id.tv_house_name));
        addFromAlbum(form.findViewById(R.id.bcl_take_photo));
        form.findViewById(R.id.tv_commit).performClick();
        // Submitting is asynchronous, and the form finishing is the sign that the upload and save
        // went through.
        ServerRule.waitFor(form::isFinishing);
    }

    /**
     * Each row is matched on its full joined text, so name must equal that text exactly. The wait
     * covers choices still loading from the server.
     */
    private static void pickIn(RecyclerView choices, String name) {
        ServerRule.waitFor(() -> rows(choices).contains(name));
        row(choices, rows(choices).indexOf(name)).performClick();
        // Draining the main looper lets the click's navigation or result run before the next step
        // looks for it.
        HouseScreens.idle();
    }

    @Test
    public void aResidentWithoutAPersonRecordAppliesForTheFirstHouse() throws Exception {
        // newResident gives the account community Q001 with an empty person, which sends the app
        // down the first-time path through the identity form.
        HouseScreens.newResident(rule, "13800000002");
        openMyHousesAs("13800000002");

        HMChooseHouseActivity identity = identityForm("陈七", "330106199505050013");
        // Only the district, the last of the three picked wheels, is shown as the native place.
        assertEquals("西湖区", text(identity, R.id.tv_native_place));
        identity.findViewById(R.id.tv_next).performClick();
        applyFor(opened(HMAddHouseApplicationActivity.class), "1幢", "2单元", "102室");

        // Both the list refresh and the identity form closing are awaited, since both happen only
        // after the house form finishes.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1 && identity.isFinishing());
        assertEquals(Arrays.asList("翠苑一区 业主 1幢2单元102室 审核中"), rows(list));
        // The person id is read from the account's Q001 entry, which the submission filled in. The
        // stored birthdate 1995-05-05 matches the digits in the ID number entered.
        String personId = rule.server.users.accounts.get("13800000002").quarters.get("Q001").personId;
        Houses.Person person = rule.server.houses.persons.get(personId);
        assertEquals(Arrays.asList("陈七", "13800000002", "330106199505050013", "1995-05-05", "1", "156", "330106"),
                Arrays.asList(person.name, person.mobile, person.cardNo, person.birthdate, person.agender, person.nationality, person.nationSsx));
        // The record key joins community, building, unit and house as picked: Q001, 1, 2, 102.
        Houses.Record application = rule.server.houses.record(personId, "Q001-1-2-102");
        assertEquals(Houses.OWNER, application.personType);
        assertEquals(Houses.PENDING, application.auditType);
        // The logged-in user's default community takes on the new person id later, so it is waited
        // for.
        ServerRule.waitFor(() -> personId.equals(CBGUserManagerImpl.getInstance().getUser().getDefaultQuarter().getPersonId()));
    }

    @Test
    public void wrongIdentityInputShowsWhyAndSendsNothing() throws Exception {
        HouseScreens.newResident(rule, "13800000002");
        openMyHousesAs("13800000002");
        // The name is left empty so that the first tap on next fails its check.
        HMChooseHouseActivity identity = identityForm("", "330106199505050013");

        identity.findViewById(R.id.tv_next).performClick();
        // Waiting for the toast text shows the empty name was caught on the device.
        ServerRule.waitFor(() -> "请输入姓名".equals(ServerRule.toast()));
        ((EditText) identity.findViewById(R.id.et_name)).setText("陈七");
        ((EditText) identity.findViewById(R.id.et_id_number)).setText("330106199505050014");
        // This ID number differs from the valid one used elsewhere only in its last digit, and the
        // form rejects it.
        identity.findViewById(R.id.tv_next).performClick();
        ServerRule.waitFor(() -> "身份证号码不正确".equals(ServerRule.toast()));

        // No screen was started, so the house form never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The server log has neither an upload nor a save, so nothing was sent.
        assertFalse(rule.server.log.toString().contains("others/uploadFile"));
        assertFalse(rule.server.log.toString().contains("collection/save"));
    }

    @Test
    public void anOwnerWithARecordAddsAnotherHouse() throws Exception {
        // Account 13800000001 already has person P001, so the add button opens the house form
        // directly.
        openMyHousesAs("13800000001");

        applyFor(opened(HMAddHouseApplicationActivity.class), "1幢", "1单元", "202室");

        // The account's three existing houses plus the new one make four, and the new one appears
        // last.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("翠苑一区 业主 1幢1单元202室 审核中", rows(list).get(3));
        assertEquals(Houses.PENDING, rule.server.houses.record("P001", "Q001-1-1-202").auditType);
    }
}
