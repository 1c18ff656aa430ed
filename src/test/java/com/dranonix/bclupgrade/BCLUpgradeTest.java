package com.dranonix.bclupgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranonix.network.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class BCLUpgradeTest {

    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(0);
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HttpUtil.SERVER_PROPERTY);
    }

    /** as MainTabPresenter.checkVersion does */
    private void checkVersion() {
        BCLUpgradeConfig config = new BCLUpgradeConfig();
        config.setServerUrl("https://upgrade.example/communityuser/version");
        config.setServerHost("https://upgrade.example");
        BCLUpgrade.getInstance().init(app, config);
        BCLUpgrade.getInstance().checkUpgrade();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private BCLUpgradeActivity upgradePage() throws InterruptedException {
        server.upgrade.release("android", 2, "1.1.0", "2026-12-01", "智慧社区 1.1.0", "新增访客通行");
        checkVersion();
        waitFor(() -> BCLUpgrade.getInstance().getUpgradeInfo() != null);
        assertTrue(BCLUpgrade.getInstance().getUpgradeInfo().isNeedUpgrade());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BCLUpgradeActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(BCLUpgradeActivity.class, page).setup().get();
    }

    private static String text(BCLUpgradeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionIsFlaggedAndShown() throws Exception {
        BCLUpgradeActivity page = upgradePage();

        assertEquals("智慧社区 1.1.0", text(page, R.id.bclupgrade_tv_title));
        assertEquals("版本：1.1.0", text(page, R.id.bclupgrade_tv_version_name));
        assertEquals("发布日期：2026-12-01", text(page, R.id.bclupgrade_tv_time));
        assertEquals("新增访客通行", text(page, R.id.bclupgrade_tv_new_feature));
    }

    @Test
    public void upgradeDownloadsThePackage() throws Exception {
        BCLUpgradeActivity page = upgradePage();
        Button update = page.findViewById(R.id.bclupgrade_btn_update);
        update.performClick();
        waitFor(() -> "下载完成".equals(update.getText().toString()));

        assertEquals(100, ((ProgressBar) page.findViewById(R.id.bclupgrade_progress)).getProgress());
        File apk = new File(app.getFilesDir(), "bclupgrade/upgrade_2.apk");
        assertArrayEquals(server.upgrade.apk("android"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aPackageTheServerNoLongerHasIsAFailedDownload() throws Exception {
        BCLUpgradeActivity page = upgradePage();
        server.upgrade.newest.remove("android"); // the package is withdrawn: its URL answers 404
        Button update = page.findViewById(R.id.bclupgrade_btn_update);
        update.performClick();
        waitFor(() -> "下载失败，点击重试".equals(update.getText().toString()));

        assertEquals("下载失败，点击重试", update.getText().toString());
        assertFalse(new File(app.getFilesDir(), "bclupgrade/upgrade_2.apk").exists());
    }

    @Test
    public void sameVersionIsNotFlagged() throws Exception {
        checkVersion();
        waitFor(() -> BCLUpgrade.getInstance().getUpgradeInfo() != null);

        assertFalse(BCLUpgrade.getInstance().getUpgradeInfo().isNeedUpgrade());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedCheckLeavesTheAppRunning() throws Exception {
        server.stop();
        checkVersion();
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNull(BCLUpgrade.getInstance().getUpgradeInfo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
