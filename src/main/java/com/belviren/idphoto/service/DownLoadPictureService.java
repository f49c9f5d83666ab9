/*
 * Downloads the pictures of an order into local storage and reports progress and the result in a
 * notification; on Android 8.0 and later it runs in the foreground. onStartCommand takes one of
 * three sources from the intent: a regular or AIGC order is fetched from the API first, while a
 * history order arrives serialized in the intent. Each source yields a URL list that startDownload
 * queues as DownloadTask runnables, and each finished task raises the shared completedCount.
 * Progress, success and failure go as messages to a main-thread Handler, whose success or failure
 * notification stops the service.
 */
package com.belviren.idphoto.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.bean.AIGCOrder;
import com.belviren.idphoto.api.bean.OrderDetails;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.api.params.AIGCOrderQueryParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.http.base.ResultCallbackProgress2;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SdCardUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.ysydhc.notificationlib.NotificationUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

public class DownLoadPictureService extends Service {

    private static final int MESSAGE_UPDATE_PROGRESS = 10;
    private static final int MESSAGE_SUCCESS = 1;
    private static final int MESSAGE_FAILURE = 0;
    private RemoteViews remoteViews;
    private NotificationUtils notificationUtils;
    /**
     * The first progress message is always shown, because it is compared with 0.
     */
    private long lastProgressTime = 0;
    /**
     * Both counters are reset by startDownload when no batch is pending; a batch started meanwhile
     * is added to the running one. The downloads finish on OkHttp's threads at once, so the
     * finished count is raised atomically.
     */
    private final AtomicInteger completedCount = new AtomicInteger(1);
    /**
     * It starts at 0, below the finished count of 1, so the service begins idle: stopIfIdle stops
     * it and the first startDownload resets both counters.
     */
    private int totalCount = 0;
    /**
     * Any failed task clears this, and onTaskFinished reads it to choose the final message. It
     * returns to true only when a batch starts with none pending.
     */
    public boolean succeeded = true;

    /**
     * 在主线程处理下载消息：
     * 0: 下载失败
     * 1: 全部下载成功
     * 10: 更新进度
     * 其他: 停止服务
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FAILURE:
                    showFailureNotification();
                    break;
                case MESSAGE_SUCCESS:
                    showSuccessNotification();
                    break;
                case MESSAGE_UPDATE_PROGRESS:
                    updateProgress(msg);
                    break;
                default:
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationUtils = new NotificationUtils(this, this);
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        // 兼容8.0+，开启前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before a notification with its id can be posted. The blank
            // notification serves only for startForeground with id 1.
            NotificationChannel channel = new NotificationChannel("empty", "empty",
                    NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "empty").build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first matching extra is handled, checked in the order regular, AIGC, history.
        // An intent with none of them starts nothing and does not stop the service.
        if (intent != null) {
            if (intent.hasExtra("EXTRA_ORDER_ID")) {
                long orderId = intent.getLongExtra("EXTRA_ORDER_ID", 0L);
                downloadOrder(orderId);
            } else if (intent.hasExtra("EXTRA_AIGC_ORDER_ID")) {
                long orderId = intent.getLongExtra("EXTRA_AIGC_ORDER_ID", 0L);
                // When the extra is absent, -1 asks for all images, since downloadAigcImages
                // treats any negative index that way.
                int pictureIndex = intent.getIntExtra("EXTRA_AIGC_PICTURE_INDEX", -1);
                downloadAigcOrder(orderId, pictureIndex);
            } else if (intent.hasExtra("EXTRA_HISTORY_ORDER")) {
                GetOrder.OrderArray orderInfo = (GetOrder.OrderArray) intent.getSerializableExtra("EXTRA_HISTORY_ORDER");
                downloadHistoryOrder(orderInfo);
            }
        }
        return super.onStartCommand(intent, flags, startId);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showFailureNotification() {
        remoteViews.setTextViewText(R.id.notificationTitle, getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.notification_content, getString(R.string.toast_download_picture_fail));
        notificationUtils.showNotification(this, getString(R.string.app_name), "下载失败", R.mipmap.ic_launcher, remoteViews);
        // Each batch ends by stopping the service, here after failure or in
        // showSuccessNotification after success.
        stopSelf();
    }

    private void showSuccessNotification() {
        remoteViews.setTextViewText(R.id.notificationTitle, getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.notification_content, "照片保存成功");
        notificationUtils.showNotification(this, getString(R.string.app_name), "下载成功，请在相册中查收", R.mipmap.ic_launcher, remoteViews);
        ToastUtils.showLongToast("照片保存成功");
        stopSelf();
    }

    /**
     * msg.what==10 时更新通知栏中的进度条，
     * 最多每秒刷新一次，进度为100时总是刷新
     *
     * @param msg arg1 为进度百分比
     */
    private void updateProgress(final Message msg) {
        int progress = msg.arg1;
        long currentTime = new Date().getTime();
        // With lastProgressTime 5000, a 40% message at 5800 is dropped and one at 6100 is shown. A
        // 100% message is shown at any time.
        if (currentTime - lastProgressTime <= 1000 && progress != 100) {
            return;
        }

        LogUtils.verbose("DownLoadPictureService", "currentTime:" + currentTime + "   lastTime:" + lastProgressTime);
        remoteViews.setTextViewText(R.id.notificationPercent, progress + "%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, progress,
                false);
        notificationUtils.showNotification(this, getString(R.string.app_name),
                "下载中...", R.mipmap.ic_launcher, remoteViews);
        lastProgressTime = currentTime;
    }

    private void downloadOrder(long orderId) {
        OrderQueryParams orderQueryParams = new OrderQueryParams(orderId);
        // On error, RxJava's retry(4) resubscribes up to four more times before onError runs.
        ApiClient.getInstance().getApiService().queryOrder(orderQueryParams)
                .retry(4L)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .subscribe(new ImpDisposableObserver<OrderDetails>() {
                    @Override
                    public void onNext(@NonNull OrderDetails response) {
                        downloadOrderImages(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable exception) {
                        super.onError(exception);
                        ToastUtils.showLongToast(R.string.toast_download_picture_fail);
                        // The failure message posts the failure notification through the handler,
                        // and the service is also stopped right away.
                        Message msg = handler.obtainMessage();
                        msg.what = MESSAGE_FAILURE;
                        handler.sendMessage(msg);
                        stopSelf();
                    }
                });
    }

    private void downloadAigcOrder(long orderId, int pictureIndex) {
        AIGCOrderQueryParams orderQueryParams = new AIGCOrderQueryParams(orderId);
        ApiClient.getInstance().getApiService().queryAigcOrder(orderQueryParams)
                .retry(4L)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .subscribe(new ImpDisposableObserver<AIGCOrder>() {
                    @Override
                    public void onNext(@NonNull AIGCOrder response) {
                        downloadAigcImages(response, pictureIndex);
                    }

                    @Override
                    public void onError(@NonNull Throwable exception) {
                        super.onError(exception);
                        ToastUtils.showLongToast(R.string.toast_download_picture_fail);
                        Message msg = handler.obtainMessage();
                        msg.what = MESSAGE_FAILURE;
                        handler.sendMessage(msg);
                        stopSelf();
                    }
                });
    }

    private void downloadOrderImages(@NonNull OrderDetails order) {
        List<String> urlList = new ArrayList<>();
        // Each item adds its processed image and, when present, its HD and typeset versions, so it
        // yields one to three URLs. An item without images only toasts.
        for (OrderItem item : order.getItems()) {
            OrderItem.ImageUrlSet images = item.images;
            if (images == null) {
                ToastUtils.showLongToast(R.string.toast_download_picture_fail);
                continue;
            }
            urlList.add(images.processed);
            if (!TextUtils.isEmpty(images.hdSize)) {
                urlList.add(images.hdSize);
            }
            if (!TextUtils.isEmpty(images.typeset)) {
                urlList.add(images.typeset);
            }
        }

        startDownload(urlList);
    }

    private void downloadAigcImages(@NonNull AIGCOrder order, int pictureIndex) {
        // Only payStatus 2 lets images download. Any other status toasts and stops the service
        // unless an earlier batch is still pending.
        if (order.payStatus != 2) {
            ToastUtils.showLongToast(R.string.toast_download_picture_fail);
            stopIfIdle();
            return;
        }

        List<String> urlList = order.getImages();
        // A negative index downloads all images. An index at or past the end toasts and starts
        // nothing.
        if (pictureIndex < 0) {
            startDownload(urlList);
        } else if (pictureIndex < urlList.size()) {
            // Index 1 of three images yields a one-element list holding the second image.
            startDownload(urlList.subList(pictureIndex, pictureIndex + 1));
        } else {
            ToastUtils.showLongToast(R.string.toast_download_picture_fail);
            stopIfIdle();
        }
    }

    private void downloadHistoryOrder(GetOrder.OrderArray orderInfo) {
        // A missing serialized order counts like an empty list: a toast, then a stop unless
        // another batch is pending.
        if (orderInfo == null) {
            ToastUtils.showLongToast(R.string.toast_download_picture_fail);
            stopIfIdle();
            return;
        }

        List<String> urlList = new ArrayList<>();
        // This matches regular orders but has no HD version, so each item gives one or two URLs.
        for (GetOrder.OrderItemInfo item : orderInfo.itemInfo) {
            GetOrder.OrderImgJson images = item.orderImgJson;

            if (images == null) {
                ToastUtils.showLongToast(R.string.toast_download_picture_fail);
                continue;
            }
            urlList.add(images.processed);
            if (!TextUtils.isEmpty(item.orderImgJson.typeset)) {
                urlList.add(item.orderImgJson.typeset);
            }
        }
        startDownload(urlList);
    }

    private void startDownload(@NonNull List<String> urlList) {
        // An empty list queues no task, so onTaskFinished would never fire for it. The service
        // therefore stops here unless a batch is pending.
        if (urlList.isEmpty()) {
            stopIfIdle();
            return;
        }
        // When no batch is pending, reset before tasks are queued so counting starts from zero.
        // totalCount is the URL count, duplicates included.
        if (completedCount.get() >= totalCount) {
            completedCount.set(0);
            totalCount = 0;
            succeeded = true;
        }
        // With 1 of 3 finished and a new batch of 4, totalCount becomes 7 and completedCount stays
        // at 1.
        totalCount += urlList.size();

        notificationUtils.showNotification(this, getString(R.string.app_name),
                "开始下载...", R.mipmap.ic_launcher, remoteViews);

        for (String url : urlList) {
            // Each URL is its own task, so a duplicate URL is downloaded twice and counted twice.
            ThreadUtils.executeOnSinglePool(new DownloadTask(url));
        }
    }

    /**
     * The result, failure if any task failed, is sent only when the count reaches totalCount
     * exactly; with 3 URLs, that is on the third finish. Failed tasks raise the same counter in
     * onFailure.
     */
    private void onTaskFinished() {
        if (completedCount.incrementAndGet() == totalCount) {
            Message message = handler.obtainMessage();
            message.what = succeeded ? MESSAGE_SUCCESS : MESSAGE_FAILURE;
            handler.sendMessage(message);
        }
    }

    private void stopIfIdle() {
        // A pending batch keeps the service alive, because stopping would cut its downloads short.
        if (completedCount.get() >= totalCount) {
            stopSelf();
        }
    }

    /**
     * One runnable per URL, holding only the URL. It uses the service's storage, counters and
     * handler.
     */
    private class DownloadTask implements Runnable {
        private final String url;

        DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            File root;
            // On API 30 and later files go to the app-specific Pictures directory and are copied
            // into the gallery after success. Earlier versions write to an app-named folder in
            // external storage.
            if (Build.VERSION.SDK_INT >= 30) {
                root = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getString(R.string.app_name));
            }
            if (!root.exists()) {
                root.mkdir();
            }
            Date date = new Date();
            // The name is the last path segment without its extension, plus the current millis,
            // plus ".jpg". For ".../abc.png" at time 123 this gives "/abc123.jpg", and the leading
            // "/" still resolves under root. Without a "." after the last "/", the whole last
            // segment is used.
            int slash = url.lastIndexOf("/");
            int dot = url.lastIndexOf(".");
            String fileName = url.substring(slash, dot > slash ? dot : url.length()) + date.getTime() + ".jpg";
            File file = new File(root, fileName);

            // Because the name holds the current millis, the file normally does not exist yet. If
            // creating it fails, the task counts as a failed finish so the batch can still
            // complete.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    ToastUtils.showLongToast(R.string.toast_download_picture_fail);
                    e.printStackTrace();
                    succeeded = false;
                    onTaskFinished();
                    return;
                }
            }
            LogUtils.verbose("DownLoadPictureService", "download to : " + file.getAbsolutePath());

            OkHttpManager2.download(url, file, new ResultCallbackProgress2() {

                @Override
                public void onSuccess(Response response) {
                    // The media scan makes the file visible to gallery apps. On API 30 and later
                    // the copy also goes into the gallery.
                    SdCardUtils.scanFile(DownLoadPictureService.this, file.getPath());
                    if (Build.VERSION.SDK_INT >= 30) {
                        FileUtils.saveToGallery(DownLoadPictureService.this, file.getAbsolutePath(), fileName);
                    }
                    // Counting this finish is what lets the last task send the success or failure
                    // message.
                    onTaskFinished();

                    String eventName = getString(R.string.save_photo_success);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(eventName, eventName);
                    MobclickAgent.onEventObject(getBaseContext(), eventName, map);
                }

                @Override
                public void onFailure(Call call, IOException e) {

                    succeeded = false;

                    // The last task to finish sends MESSAGE_FAILURE if any task failed. Its
                    // handler shows the failure notification and stops the service.
                    e.printStackTrace();

                    // 全部任务结束后提示下载失败
                    if (completedCount.incrementAndGet() == totalCount) {
                        Message msg = handler.obtainMessage();
                        msg.what = MESSAGE_FAILURE;
                        handler.sendMessage(msg);
                        // The failure notification shows no toast, so the toast is posted to the
                        // main thread separately, once per batch.
                        ThreadUtils.runOnMainThread(() -> {
                            ToastUtils.showLongToast(R.string.toast_download_picture_fail);
                        });
                    }

                    // Each failed task records its own analytics event, using the same string as
                    // key and value.
                    String eventName = getString(R.string.save_photo_failure);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(eventName, eventName);
                    MobclickAgent.onEventObject(getBaseContext(), eventName, map);
                }

                /**
                 * 拿到进度百分比，将msg消息发送给主线程更新Ui
                 * @param total   总量
                 * @param current 当前的下载量
                 */
                @Override
                public void onProgress(long total, long current) {
                    Message msg = handler.obtainMessage();
                    msg.what = MESSAGE_UPDATE_PROGRESS;
                    // This rounds to the nearest percent. 512 of 2048 gives 25 + 0.5, cast to 25.
                    // 2047 of 2048 gives about 99.95 + 0.5, cast to 100, which forces a refresh in
                    // updateProgress.
                    msg.arg1 = (int) (current * 1.0f / total * 100 + 0.5f);
                    handler.sendMessage(msg);
                }
            });
        }
    }
}
