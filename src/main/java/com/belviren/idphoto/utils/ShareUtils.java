/*
 * Shares content either through the ShareSDK API for a named platform or through an Android
 * chooser that sends image URIs to apps that can receive them. shareFiles turns files into URIs,
 * using FileProvider content URIs from Android 7.0 on, and hands them to shareImages. shareImages
 * grants read access to each matching app and then starts the chooser. createShareFile only builds
 * a timestamped .jpg path under the external files directory.
 */
package com.belviren.idphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * These are the platform names as ShareSDK defines them; share compares the Weibo name
     * case-insensitively to choose its branch.
     */
    public static final String WECHAT_MOMENTS = WechatMoments.NAME;
    public static final String WECHAT = Wechat.NAME;
    public static final String SINA_WEIBO = SinaWeibo.NAME;

    public static void share(@NonNull String platformName, @NonNull ShareParam shareParam, PlatformActionListener platformActionListener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams param;
        if (SINA_WEIBO.equalsIgnoreCase(platformName)) {
            param = new Platform.ShareParams();
            // Weibo gets an image share, so the URL, if present, is appended directly to the text
            // with no separator.
            param.setShareType(Platform.SHARE_IMAGE);// 新浪微博分享图片，链接拼接在文本后
            param.setTitle(shareParam.title);
            param.setText(shareParam.text + (shareParam.url == null ? "" : shareParam.url));
            // A local path takes precedence; the remote URL is used only when the path is empty or
            // null.
            if (!TextUtils.isEmpty(shareParam.imagePath)) {
                param.setImagePath(shareParam.imagePath);
            } else if (!TextUtils.isEmpty(shareParam.imageUrl)) {
                param.setImageUrl(shareParam.imageUrl);
            }
            platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
            platform.share(param);
        } else {
            param = new Platform.ShareParams();
            // Every other platform gets a web-page share that carries all five fields as given,
            // including null ones.
            param.setShareType(Platform.SHARE_WEBPAGE);//类型
            param.setTitle(shareParam.title); //标题
            param.setText(shareParam.text);   //内容
            param.setImageUrl(shareParam.imageUrl); //网络图片url
            param.setImagePath(shareParam.imagePath); //本地图片路径
            param.setUrl(shareParam.url); //网页链接
            platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
            // 执行图文分享
            platform.share(param);
        }
    }

    /**
     * 分享多张图片到第三方应用
     *
     * @param context 上下文
     * @param uriList 图片地址
     * @param title   标题
     */
    public static void shareImages(@NonNull Context context, @NonNull List<Uri> uriList, @NonNull String title) {
        Intent shareIntent = new Intent();
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A single URI is sent as ACTION_SEND with one stream extra. Any other count, zero
        // included, uses ACTION_SEND_MULTIPLE, whose stream extra must be an ArrayList, hence the
        // copy.
        if (uriList.size() == 1) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
        } else {
            ArrayList<Uri> imageUris = new ArrayList<>(uriList);
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        }
        // The chooser target is not known in advance, so each app that can handle the intent is
        // granted access to every URI up front.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            final String packageName = resolveInfo.activityInfo.packageName;
            for (Uri uri : uriList) {
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        shareIntent = Intent.createChooser(shareIntent, title);
        context.startActivity(shareIntent);
    }

    /**
     * 通过 FileProvider 获取文件Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return Uri
     */
    private static Uri getFileUri(@NonNull Context context, File file) {
        // The authority must match a declared FileProvider whose paths cover the file, or
        // getUriForFile throws.
        String authority = context.getPackageName() + ".SystemShareProvider";
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * 创建分享图片文件
     *
     * @param context  上下文
     * @param filePath 分享路径
     * @return 分享图片文件
     */
    public static File createShareFile(@NonNull Context context, String filePath) {
        String dirPath = context.getExternalFilesDir(null) + "/ShareData/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For "/sdcard/a/photo.png", start is 9 and end is 15, so the name becomes
        // "/photo_<millis>.jpg"; File(dir, child) resolves the leading slash relative to dir. When
        // the last dot comes before the last slash, the name runs to the end of the path. filePath
        // must not be null.
        int start = filePath.lastIndexOf("/");
        if (start < 0) {
            start = 0;
        }
        int end = filePath.lastIndexOf(".");
        if (end < start) {
            end = filePath.length();
        }
        filePath = filePath.substring(start, end) + "_" + System.currentTimeMillis() + ".jpg";
        return new File(dir, filePath);
    }

    /**
     * 分享多张图片到第三方应用
     *
     * @param context  上下文
     * @param fileList 图片文件
     * @param title    标题
     */
    public static void shareFiles(@NonNull Context context, @NonNull List<File> fileList, @NonNull String title) {
        List<Uri> uriList = new ArrayList<>(fileList.size());
        Uri uri;
        for (File file : fileList) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = getFileUri(context, file);
            } else {
                uri = Uri.fromFile(file);
            }
            uriList.add(uri);
        }
        shareImages(context, uriList, title);
    }
}
