/*
 * Runs an Apache FtpServer inside an Android started service to share one directory over FTP, and
 * posts an ongoing notification that shows the connection details and offers a stop action.
 * onCreate picks the root directory, then init clears any earlier state and startFtp creates one
 * write-enabled account, listens on a fixed port and registers MyReceiver. The server, receiver
 * and notification are shared state that release tears down together, both from onDestroy and from
 * the stop broadcast.
 */
package com.dranonix.bclloglibrary.ftp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.bclloglibrary.R;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FTPService extends Service {
    /**
     * Set in onCreate to the strategy's FTP root if it is non-empty, otherwise the external files
     * dir, otherwise the internal files dir; it becomes the FTP user's home directory.
     */
    private String rootPath;
    private String user = "admin";
    /**
     * Masking with Long.MAX_VALUE clears the sign bit, so the base-36 text never starts with a
     * minus sign.
     */
    private String password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36); // 每次开启服务随机生成，显示在通知里
    /**
     * Fixed listener port, also shown in the notification text.
     */
    private static final int port = 2221;

    private FtpServer server;
    /**
     * Shared by showNotification and cancelNotification, so the cancel removes the notification
     * that was posted.
     */
    private static final int NOTIFICATION_ID = 10101;

    public static final String ACTION_STOP_SERVICE = "FTPService.ACTION_STOP_SERVICE";

    private MyReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // getStrategy may return null, so it is checked before the FTP root is read.
        if (BCLLogInfoManager.getInstance(getApplication()).getStrategy() != null) {
            rootPath = BCLLogInfoManager.getInstance(getApplication()).getStrategy().getFtpRootDir();
        }
        if (TextUtils.isEmpty(rootPath)) {
            if (getExternalFilesDir(null) != null) {
                rootPath = getExternalFilesDir(null).getAbsolutePath();
            } else {
                rootPath = getFilesDir().getAbsolutePath();
            }
        }

        // Any exception during startup, such as server.start failing, shows the failure toast and
        // stops the service.
        try {
            init();
            showNotification();
            ToastUtils.showShort(R.string.bcllog_ftp_start_success);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.bcllog_ftp_start_failed);
            stopSelf();
        }
    }

    public void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String CHANNEL_ID = "bcl_log_ftp";
        // Android8.0以上的通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        // Broadcasts ACTION_STOP_SERVICE, which MyReceiver handles. FLAG_IMMUTABLE is added only
        // on API 23 and above.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1,
                new Intent(ACTION_STOP_SERVICE), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

        String ip = NetworkUtils.getIPAddress(true);

        // 通知栏显示内容
        builder.setContentTitle(getString(R.string.bcllog_ftp_notification_title))
                .setContentText(String.format(getString(R.string.bcllog_ftp_notification_content), ip, port, user, password))
                .setSmallIcon(R.drawable.bcllog_ic_floating_view)
                .setAutoCancel(false)
                .setOngoing(true)
                .addAction(R.drawable.ic_close_grey_800_24dp, getString(R.string.bcllog_ftp_notification_action_stop), pendingIntent);
        //发送通知
        Notification notification = builder.build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        ToastUtils.showShort(R.string.bcllog_ftp_service_has_close);
    }

    public void init() throws Exception {
        // Stopping any earlier server first frees the port before the new listener binds to it.
        release();

        startFtp();
    }

    private void startFtp() throws Exception {
        FtpServerFactory serverFactory = new FtpServerFactory();
        // This local variable shadows the user field, so this.user supplies the login name.
        BaseUser user = new BaseUser();
        { //   设置用户名及密码和访问目录
            user.setName(this.user);
            user.setPassword(password);
            user.setHomeDirectory(rootPath);
            List<Authority> authorities = new ArrayList<>();
            // Without WritePermission the account could only read files under its home directory.
            authorities.add(new WritePermission());
            user.setAuthorities(authorities);
            serverFactory.getUserManager().save(user);
        }

        //  开启监听
        {
            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setPort(FTPService.port);
            serverFactory.addListener("default", listenerFactory.createListener());
        }

        server = serverFactory.createServer();
        server.start();

        // The receiver is registered only after server.start succeeds, so a failed start leaves no
        // receiver registered.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STOP_SERVICE);
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void release() {
        stopFtp();
        cancelNotification();

        // release can run twice, first from MyReceiver and then from onDestroy after stopSelf, and
        // receiver is not cleared in between. The second unregister then throws, and catching it
        // lets teardown finish.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopFtp() {
        if (server != null) {
            server.stop();
            // Setting server to null makes repeated stopFtp calls do nothing.
            server = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only works as a started service.
        return null;
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(ACTION_STOP_SERVICE, intent.getAction())) {
                // release runs before stopSelf so the server stops at once; onDestroy then calls
                // release again.
                release();
                stopSelf();
            }
        }
    }

}
