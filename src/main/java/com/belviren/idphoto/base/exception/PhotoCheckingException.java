/*
 * Unchecked exception that pairs an optional message or cause with an int errorType. The constants
 * give the codes, from -1 for a failed network request up to 9, and they include a pass code (8),
 * so the exception class alone does not say which outcome occurred.
 */
package com.belviren.idphoto.base.exception;

public class PhotoCheckingException extends RuntimeException {

    //网络错误    （全部用普通网络错误提示）
    public final static int CHECK_PHOTO_ERROR_NET = 0;

    //您的图片暂时无法为您生成证件照；
    public final static int CHECK_PHOTO_ERROR_SIZE = 1;

    //没有检测到人脸；
    public final static int CHECK_PHOTO_ERROR_FACE_NO_FIND = 2;

    //人脸太大；（两个拍摄指南把头框进去）
    public final static int CHECK_PHOTO_ERROR_FACE_SIZE_TOP = 3;

    //人脸太小；（两个拍摄指南把头框进去）
    public final static int CHECK_PHOTO_ERROR_FACE_SIZE_BTM = 4;

    //检测到多张人脸；
    public final static int CHECK_PHOTO_ERROR_FACE_MORE_THAN_ONE = 5;

    //环境、明暗度、头部占比检测；
    //合适（都合适）；
    //不合适（汇总），太亮、太暗、头部占比过小、头部占比过大、人脸周围太暗、多个正脸、非正脸、未开启多脸检测、头歪了、背景太暗；
    public final static int CHECK_PHOTO_ERROR_ENVIRONMENT = 7;

    //检测通过
    public final static int CHECK_PHOTO_ERROR_OK = 8;

    //人脸距离屏幕边缘太近
    public final static int CHECK_PHOTO_ERROR_FACE_TOO_FAR = 9;

    //请求网络失败
    public final static int CHECK_PHOTO_ERROR_REQUEST_NET = -1;
    /**
     * Public and final: each of the four constructors must set it, and it cannot change
     * afterwards.
     */
    public final int errorType;

    public PhotoCheckingException(String message, int errorType) {
        super(message);
        this.errorType = errorType;
    }

    public PhotoCheckingException(String message, Throwable cause, int errorType) {
        super(message, cause);
        this.errorType = errorType;
    }

    public PhotoCheckingException(Throwable cause, int errorType) {
        super(cause);
        this.errorType = errorType;
    }

    public PhotoCheckingException(int errorType) {
        super();
        this.errorType = errorType;
    }
}
