/*
 * Exercises the account screens against the test server held by ServerRule. It covers sign-in, the
 * password eye, auto-login, captcha sign-up and password reset, password change and profile
 * editing. Screens are built with Robolectric, filled through type, and submitted by clicking.
 * Because replies arrive asynchronously, outcomes are polled with waitFor on a toast, on the
 * activity finishing, or on the server's stored state under rule.server.users. CBGUserManagerImpl
 * is a singleton holding the signed-in user, and tests read it after a successful request.
 */
package com.dranonix.cbgusermoudle;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonix.cbgusermoudle.view.CBGModifyPasswordActivity;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.cbgusermoudle.view.CBGSignupActivity;
import com.dranonix.cbgusermoudle.view.CBGUserInfoActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Provides the test server, its stored accounts and captchas, and the signIn shortcut for
     * tests that start already signed in.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Sets an EditText's text directly. Any text watchers on the field fire, just as they would
     * for typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh sign-in activity on every call. The last step of the first test relies on
     * this to see which account a new screen pre-fills.
     */
    private static CBGSigninActivity signInScreen() {
        return Robolectric.buildActivity(CBGSigninActivity.class).setup().get();
    }

    private static void signInThrough(CBGSigninActivity a, String account, String password) {
        type(a, R.id.edt_login_phone_num, account);
        type(a, R.id.edt_login_password, password);
        a.findViewById(R.id.text_login).performClick();
    }

    @Test
    public void signInChecksInputAndPasswordAndRemembersTheAccount() {
        CBGSigninActivity a = signInScreen();
        // Pressing login with both fields empty produces a prompt toast instead of signing in.
        a.findViewById(R.id.text_login).performClick();
        waitFor(() -> "请输入账号和密码".equals(toast()));

        signInThrough(a, "13800000002", "wrong-pass1");
        // A wrong password leaves no user stored and keeps the screen open.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(CBGUserManagerImpl.getInstance().getUser());
        assertFalse(a.isFinishing());

        signInThrough(a, "13800000002", "abc12345");
        waitFor(a::isFinishing);
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        assertEquals("13800000002", user.getAccount());
        // After success, the stored token is also the aliyun-token header value that later
        // requests send.
        assertEquals(user.getToken(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap().get("aliyun-token"));

        // A new sign-in screen pre-fills the account that last signed in.
        assertEquals("13800000002", ((TextView) signInScreen().findViewById(R.id.edt_login_phone_num)).getText().toString());
    }

    @Test
    public void theEyeShowsAndATapRevealsThePasswordAndChangesItsLook() {
        CBGSigninActivity a = signInScreen();
        ImageView eye = a.findViewById(R.id.img_login_see_password);
        // The eye is a GradientDrawable whose fill colour marks the state. An intrinsic width
        // above 1 shows it is drawn at a visible size.
        int hidden = ((GradientDrawable) eye.getDrawable()).getColor().getDefaultColor();
        assertTrue(eye.getDrawable().getIntrinsicWidth() > 1);

        // One tap switches the password field to HideReturnsTransformationMethod, which shows the
        // characters, and changes the eye's colour.
        eye.performClick();
        assertTrue(((EditText) a.findViewById(R.id.edt_login_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(hidden != ((GradientDrawable) eye.getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void autoLoginTellsTheDelegationsWhetherTheServerTakesTheToken() {
        rule.signIn("13800000002", "abc12345");
        AtomicReference<Object> outcome = new AtomicReference<>();
        // The delegate stores either the username or the Throwable, so one reference serves both
        // outcomes.
        CBGUserManagerImpl.getInstance().registerCBGUserEventDelegate(new CBGUserManagerImpl.CBGUserEventDelegation() {
            @Override
            public void onAutoSigninSuccess(String username) {
                outcome.set(username);
            }

            @Override
            public void onAutoSigninFail(Throwable throwable) {
                outcome.set(throwable);
            }
        });
        CBGUserManagerImpl.getInstance().autoLogin(RuntimeEnvironment.getApplication());
        waitFor(() -> outcome.get() != null);
        assertEquals("13800000002", outcome.get());

        // Clearing the server's issued tokens makes the stored token unknown, so a second
        // autoLogin must fail with the expired-session message. outcome is reset first so that
        // waitFor cannot see the earlier result.
        rule.server.tokens.clear();
        outcome.set(null);
        CBGUserManagerImpl.getInstance().autoLogin(RuntimeEnvironment.getApplication());
        waitFor(() -> outcome.get() != null);
        assertEquals("登录已过期，请重新登录", ((Throwable) outcome.get()).getMessage());
    }

    /**
     * Type 1 is sign-up and type 2 is password reset, as the tests below use them. The captcha is
     * read from the server map under mobile:type once the request lands, then entered along with
     * the password twice. Only sign-up clicks rl_register_select before submitting, and success
     * means the screen finishes.
     */
    private void signupOrReset(String type, String mobile, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBGSignupActivity.class).putExtra("type", type);
        CBGSignupActivity a = Robolectric.buildActivity(CBGSignupActivity.class, intent).setup().get();
        type(a, R.id.edt_register_phone_num, mobile);
        a.findViewById(R.id.ll_register_get_valicate_code).performClick();
        waitFor(() -> rule.server.users.captchas.containsKey(mobile + ":" + type));
        type(a, R.id.edt_register_valicate_code, rule.server.users.captchas.get(mobile + ":" + type));
        type(a, R.id.edt_password, password);
        type(a, R.id.edt_password_second, password);
        if ("1".equals(type)) {
            a.findViewById(R.id.rl_register_select).performClick();
        }
        a.findViewById(R.id.text_register).performClick();
        waitFor(a::isFinishing);
    }

    @Test
    public void signUpWithTheCaptchaThenSignInAndAnExistingAccountIsRefused() {
        signupOrReset("1", "13900000009", "pass1234");
        // Signing in with the new password proves the account was created.
        rule.signIn("13900000009", "pass1234");

        // 13800000001 already exists, so the phone field shows an error and no captcha is stored
        // for that number.
        CBGSignupActivity again = Robolectric.buildActivity(CBGSignupActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        type(again, R.id.edt_register_phone_num, "13800000001");
        again.findViewById(R.id.ll_register_get_valicate_code).performClick();
        waitFor(() -> "该手机号已注册".contentEquals(String.valueOf(
                ((EditText) again.findViewById(R.id.edt_register_phone_num)).getError())));
        assertFalse(rule.server.users.captchas.containsKey("13800000001:1"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCaptcha() {
        // Resets an existing account's password, then proves the new one signs in.
        signupOrReset("2", "13800000002", "newpass99");
        rule.signIn("13800000002", "newpass99");
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        rule.signIn("13800000002", "abc12345");
        CBGModifyPasswordActivity a = Robolectric.buildActivity(CBGModifyPasswordActivity.class).setup().get();
        type(a, R.id.edt_modify_password_before, "abc12345");
        type(a, R.id.edt_modify_password_new, "xyz98765");
        type(a, R.id.edt_modify_password_second, "xyz98765");
        a.findViewById(R.id.text_modify_password).performClick();
        // Success is detected through the server's stored password, since the screen's own outcome
        // is not checked.
        waitFor(() -> "xyz98765".equals(rule.server.users.accounts.get("13800000002").password));

        CBGSigninActivity signin = signInScreen();
        // The old password must now be refused, and the sign-in screen must stay open.
        signInThrough(signin, "13800000002", "abc12345");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertTrue(!signin.isFinishing());
    }

    @Test
    public void profileSavesTheNewNicknameAndAvatar() throws IOException {
        rule.signIn("13800000002", "abc12345");
        CBGUserInfoActivity a = Robolectric.buildActivity(CBGUserInfoActivity.class).setup().get();
        // Creates an image entry in the shadowed MediaStore, then writes a real 40x30 JPEG to the
        // path in its DATA column, so the page can load the file when the picked URI comes back.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "avatar.jpg");
        Uri item = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = a.getContentResolver().query(item, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File picked = new File(cursor.getString(0));
            picked.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Tapping the avatar starts a pick for result. The result is then delivered by hand,
        // carrying the item URI.
        a.findViewById(R.id.iv_avatar).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(item));
        type(a, R.id.edt_nickname, "小王");
        a.findViewById(R.id.text_save).performClick();
        waitFor(a::isFinishing);

        // The server must hold the new nickname and a faceId that names an uploaded file, and the
        // local user must carry the same two values.
        server.Users.Account account = rule.server.users.accounts.get("13800000002");
        assertEquals("小王", account.nickname);
        assertTrue(rule.server.others.files.containsKey(account.faceId));
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        assertEquals("小王", user.getNickname());
        assertEquals(account.faceId, user.getFaceId());
    }
}
