/*
 * Downloads an APK named by the start intent's "app_name", "downurl" and "md5" extras, shows its
 * progress as notifications, checks its MD5 and opens the system installer. onStartCommand picks
 * the target file and either installs a matching file that already exists or calls startDownload.
 * startDownload creates the file, shows the starting notification and calls downloadFile. The
 * download callbacks post numbered messages to handler, which turns them into failure, success or
 * progress notifications. appName, apkPath, expectedMd5 and the static downloadUrl are set by each
 * start command and read later by those callbacks, so they always hold the latest request.
 */
package com.belviren.idphoto.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.http.base.ResultCallbackProgress2;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ToastUtils;
import com.ysydhc.notificationlib.NotificationUtils;
import com.ysydhc.provider.FileProvider7;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateService extends Service {
    /**
     * Static, so it is shared by every instance and overwritten by each start command before
     * downloadFile reads it.
     */
    private static String downloadUrl;
    /**
     * Time in milliseconds of the last progress notification shown, used to limit progress updates
     * to about one per second.
     */
    private long lastNotifyTime = 0;
    private String appName;
    /**
     * Layout for the failure notification; showStartNotification replaces it with a copy whose
     * title, percent and progress bar are reset.
     */
    private RemoteViews notificationView = new RemoteViews(BaseApplication.getContext().getPackageName(), R.layout.notification_item_down);
    private String apkPath;
    /**
     * Hash from the start intent; when it is null or empty, matchesExpectedMd5 fails, so a
     * finished download is treated as failed.
     */
    private String expectedMd5;
    NotificationUtils notificationUtils;
    {notificationUtils = new NotificationUtils(BaseApplication.getContext(),this);}
    // message codes: 0 download failed, 1 download finished, 10 progress update
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showFailureNotification();
                    break;
                case 1:
                    showSuccessNotification();
                    break;
                case 10:
                    updateProgress(msg);
                    break;
                // Any other message code stops the service.
                default:
                    stopSelf();
                    break;
            }
        }
    };
    /**
     * Set by downloadFile and cleared by each success or failure callback; while it is true,
     * startDownload skips a new download.
     */
    private boolean downloading = false;
    private Intent mainIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        //兼容8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creates the channel that the placeholder notification needs on O and later, then
            // keeps the service in the foreground under notification id 1.
            NotificationChannel notificationChannel = new NotificationChannel("empty", "empty", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "empty").build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it restarts a sticky service, does nothing.
        if (intent != null) {
            try {
                appName = intent.getStringExtra("app_name");
                UpdateService.downloadUrl = intent.getStringExtra("downurl");
                this.expectedMd5 = intent.getStringExtra("md5");
                File dirStorage;
                // On R and later the app's own Downloads folder is used; earlier versions use a
                // folder named after the app at the external storage root, created if missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dirStorage = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                } else {
                    //创建软件更新存放文件夹的名字
                    dirStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getString(R.string.app_name));
                    dirStorage.mkdirs();
                }
                // The name joins appName, Date.toString() text and ".apk". Date text has
                // one-second precision, so two starts in the same second get the same name.
                File file = new File(dirStorage, appName + new Date() + ".apk");
                this.apkPath = file.getAbsolutePath();
                if (!file.exists()) {
                    startDownload(file);
                } else {
                    // An existing file is installed directly only if its hash matches the "md5"
                    // extra, ignoring case; otherwise it goes to startDownload, where
                    // createNewFile returns false for an existing file.
                    String fileMd5 = Md5.md5File(file);
                    if (TextUtils.equals(fileMd5.toUpperCase(), intent.getStringExtra("md5").toUpperCase())) {
                        installApk(file, this);
                    } else {
                        startDownload(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFailureNotification() {
        notificationUtils.showNotification(BaseApplication.getContext(),appName,"下载失败",R.mipmap.ic_launcher,notificationView);
    }

    private void showSuccessNotification() {
        // Tapping the success notification opens the installer for apkPath; the service then stops
        // itself right after posting it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, buildInstallIntent(new File(apkPath)), 0);
        notificationUtils.showProgressNotification(BaseApplication.getContext(),appName,"下载成功，点击安装",R.mipmap.ic_launcher,100,100,contentIntent);
        stopSelf();
    }

    private void updateProgress(Message msg) {
        int progress = msg.arg1;
        long currentTime = new Date().getTime();
        // Shows an update only if more than 1000 ms have passed or the download is complete. For
        // example, with the last update at 1000 and now at 1500, 40% is skipped, but 100% is shown
        // anyway.
        if (currentTime - this.lastNotifyTime > 1000 || progress == 100) {
            LogUtils.info("UpdateService", "currentTime:" + currentTime + "   lasttime:" + lastNotifyTime);
            notificationUtils.showProgressNotification(BaseApplication.getContext(),appName,"下载中...",R.mipmap.ic_launcher,100,progress,null);
            this.lastNotifyTime = currentTime;
        }
    }

    public static String getMimeType(File file) {
        final String filename = file.getName();
        // Takes the text after the last dot, so "a.b.apk" gives "apk"; with no dot, lastIndexOf
        // returns -1 and the whole name is compared.
        final String s1 = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
        if (s1.equals("apk")) {
            return "application/vnd.android.package-archive";
        } else {
            return "*/*";
        }
    }

    private void startDownload(File file) {
        try {
            // createNewFile returns false when the file already exists; that case, and any
            // IOException, ends the download attempt before any notification.
            boolean b = file.createNewFile();
            if (!b) {
                ToastUtils.showLongToast("下载文件创建失败");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A failure while building the start notification is ignored, so the download still
        // begins.
        try {
            showStartNotification();
        } catch (Exception e) {

        }
        try {
            if (!this.downloading) {
                downloadFile(UpdateService.downloadUrl, file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void showStartNotification() {
        // With notifications turned off, only a toast is shown, and lastNotifyTime is not reset.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            ToastUtils.showLongToast("更新中，请稍后……");
            return;
        }
        // Resetting the clock here means any progress update within the first second is
        // suppressed.
        this.lastNotifyTime = new Date().getTime();
        notificationView = new RemoteViews(this.getPackageName(), R.layout.notification_item_down);
        notificationView.setTextViewText(R.id.notificationTitle, "正在下载");
        notificationView.setTextViewText(R.id.notificationPercent, "0%");
        notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        this.mainIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking another
        // copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        notificationUtils.showProgressNotification(BaseApplication.getContext(),appName,"下载：0%",R.mipmap.ic_launcher,100,0,contentIntent);
    }

    public void downloadFile(String url, String apkFilePath) {
        // The flag is set before the request, so a start command that arrives during the download
        // does not begin a second one.
        this.downloading = true;
        File file = new File(apkFilePath);
        OkHttpManager2.download(url, file, new ResultCallbackProgress2() {
            @Override
            public void onSuccess(Response response) {
                // Reads apkPath instead of the apkFilePath argument; these are the same file when
                // the call comes from startDownload in the same start command.
                File apkFile = new File(UpdateService.this.apkPath);
                // A file that fails the hash check is deleted and reported through message 0, the
                // same as a network failure.
                if (!UpdateService.this.matchesExpectedMd5(apkFile)) {
                    apkFile.delete();
                    Message failMsg = UpdateService.this.handler.obtainMessage();
                    failMsg.what = 0;
                    UpdateService.this.handler.sendMessage(failMsg);
                    UpdateService.this.downloading = false;
                    return;
                }
                Message msg = UpdateService.this.handler.obtainMessage();
                msg.what = 1;
                UpdateService.this.handler.sendMessage(msg);
                // The installer is launched here directly, in addition to the tappable success
                // notification that message 1 posts.
                UpdateService.installApk(new File(UpdateService.this.apkPath), UpdateService.this);
                UpdateService.this.downloading = false;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = UpdateService.this.handler.obtainMessage();
                msg.what = 0;
                UpdateService.this.handler.sendMessage(msg);
                UpdateService.this.downloading = false;
                e.printStackTrace();
            }

            @Override
            public void onProgress(long total, long current) {
                LogUtils.debug("UpdateService", "total:" + total + "/progress:" + current);
                Message msg = UpdateService.this.handler.obtainMessage();
                msg.what = 10;
                // Rounds to the nearest whole percent. For example, 335 of 1000 gives 33.5 + 0.5 =
                // 34, and 333 of 1000 gives 33.8, which truncates to 33.
                msg.arg1 = (int) (current * 1.0F / total * 100 + 0.5F);
                UpdateService.this.handler.sendMessage(msg);
            }
        });
    }

    private boolean matchesExpectedMd5(File file) {
        // Fails closed: no expected hash, a null hash from Md5, or any exception while hashing all
        // return false. The comparison ignores case.
        if (TextUtils.isEmpty(expectedMd5)) {
            return false;
        }
        try {
            String fileMd5 = Md5.md5File(file);
            return fileMd5 != null && TextUtils.equals(fileMd5.toUpperCase(), expectedMd5.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void installApk(File file, Context context) {
        Intent ins = buildInstallIntent(file);
        context.startActivity(ins);
    }

    /**
     * FileProvider7 builds the data URI from the file and the intent. NEW_TASK is required because
     * installApk may start the activity from the service's context.
     */
    public static Intent buildInstallIntent(File file){
        String type = getMimeType(file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider7.getUriForFile(BaseApplication.getContext(), file, install);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(uri, type);
        return install;
    }
}
