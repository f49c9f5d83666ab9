package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 显示追加图片的按钮
 */
public class UploadItemViewHolders$ButtonAppend extends RecyclerView.ViewHolder {
    public UploadItemViewHolders$ButtonAppend(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Set on the whole item view, so a tap anywhere on the row triggers append.
     */
    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
