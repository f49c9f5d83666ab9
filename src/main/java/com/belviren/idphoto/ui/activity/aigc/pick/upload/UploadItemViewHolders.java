/*
 * Holds the two RecyclerView view holders of the upload list. ButtonAppend puts one click listener
 * on its whole item view. UploadItem wraps an UploadItemView and remembers the UploadPhoto that it
 * shows. setPhoto stores the photo and passes it to the view in the same call, so getPhoto returns
 * what is on screen.
 */
package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class UploadItemViewHolders {

    /**
     * 显示追加图片的按钮
     */
    public static class ButtonAppend extends RecyclerView.ViewHolder {
        public ButtonAppend(@NonNull View itemView) {
            super(itemView);
        }

        public void setClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    /**
     * 显示图片
     */
    public static class UploadItem extends RecyclerView.ViewHolder {
        private final UploadItemView view;

        /**
         * Stays null until setPhoto is first called, so getPhoto can return null for a fresh
         * holder.
         */
        private UploadPhoto photo;

        public UploadItem(@NonNull UploadItemView view) {
            super(view);

            this.view = view;
        }

        public UploadPhoto getPhoto() {
            return photo;
        }

        public void setPhoto(UploadPhoto photo) {
            this.photo = photo;
            view.setItem(photo);
        }

        /**
         * The listener goes to the view's remove control only, not to the whole item.
         */
        public void setRemoveClickListener(View.OnClickListener listener) {
            view.setOnRemoveClickListener(listener);
        }
    }
}
