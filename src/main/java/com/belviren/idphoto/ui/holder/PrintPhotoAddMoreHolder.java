package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;

/**
 * First cell of the print grid: a plus that adds more photos. It is bound with true outside edit
 * mode, when the plus shows, and with false in edit mode, when it hides.
 */
public class PrintPhotoAddMoreHolder extends BaseHolder<Boolean> {

    private View plusView;

    public PrintPhotoAddMoreHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_print_photo_add_more, null);
        plusView = view.findViewById(R.id.print_photo_add_more);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback() != null) {
                    getCallback().onAddMoreClick();
                }
            }
        });
        return view;
    }

    @Override
    public void bindData(Boolean showPlus) {
        plusView.setVisibility(showPlus ? View.VISIBLE : View.INVISIBLE);
    }

    protected OnClickListener getCallback() {
        return null;
    }

    public interface OnClickListener {
        void onAddMoreClick();
    }
}
