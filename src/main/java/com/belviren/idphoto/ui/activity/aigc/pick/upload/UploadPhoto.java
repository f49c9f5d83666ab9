/*
 * Holds one photo's upload progress as an immutable value: fromPath starts it in Queue with a
 * random id, and toUploading, markUploaded and markFailed each return a new instance with the same
 * id and path, so callers replace the old object rather than change it. The remote image is set
 * only by markUploaded and the error text only by markFailed; every other state carries an empty
 * message and a null image.
 */
package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;

import java.util.UUID;

/**
 * 待上传的图片
 */
public class UploadPhoto {

    public final String id;
    public final String path;
    public final State state;
    public final AIGCOrderSubmitParams.AIGCImage image;

    public final String errorMessage;

    private UploadPhoto(String id, String path, State state, AIGCOrderSubmitParams.AIGCImage image, String errorMessage) {
        this.id = id;
        this.path = path;
        this.state = state;
        this.image = image;
        this.errorMessage = errorMessage;
    }

    public enum State {
        /**
         * 等待上传
         */
        Queue(true),
        /**
         * 正在上传
         */
        Uploading(true),
        /**
         * 已经上传，可以被删除的
         */
        Uploaded(false),
        /**
         * 失败状态
         */
        Fail(false);

        /**
         * Read by isProcessing(): true for Queue and Uploading, false for Uploaded and Fail.
         */
        public final boolean isProcessing;

        State(boolean isProcessing) {
            this.isProcessing = isProcessing;
        }
    }

    /**
     * 从本地路径创建一个状态为 {@link State#Queue} 的 UploadPhoto
     *
     * @param path 本地路径
     * @return 一个状态为 {@link State#Queue} 的 UploadPhoto
     */
    public static UploadPhoto fromPath(String path) {
        return new UploadPhoto(UUID.randomUUID().toString(), path, State.Queue, null, "");
    }

    /**
     * 标记当前上传状态为上传中
     * @return 当前状态为上传中的 UploadPhoto
     */
    public UploadPhoto toUploading() {
        // Any image from an earlier upload is dropped here, since the new instance is given null.
        return new UploadPhoto(id, path, State.Uploading, null, "");
    }

    /**
     * 标记当前上传状态为上传完成，有新的远程图片
     * @param image 远程图片
     * @return 标记为上传完成的 UploadPhoto
     */
    public UploadPhoto markUploaded(AIGCOrderSubmitParams.AIGCImage image) {
        return new UploadPhoto(id, path, State.Uploaded, image, "");
    }

    /**
     * 标记为上传失败
     */
    public UploadPhoto markFailed(String errorMessage) {
        return new UploadPhoto(id, path, State.Fail, null, errorMessage);
    }

    public boolean isFailed() {
        return  state == State.Fail;
    }

    /**
     * 需要显示进度条和图片，onRemove 按钮不可见
     */
    public boolean isProcessing() {
        return state.isProcessing;
    }
}
