/*
 * Renders one square photo cell in the print list with a copy count that steps between 1 and 9 and
 * a delete button that fades the cell out. createView inflates, binds and sizes the thumbnail,
 * bindData forwards to bindItem, and setEditMode uses the bean's isCanEdit value to decide whether
 * the editing controls show and get listeners. Count changes, deletes and cell taps are reported
 * only through getCallback, which returns null here, so only an override lets code outside the
 * cell hear about them.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.utils.AnimationUtil;
import com.belviren.idphoto.utils.ScreenUtil;

public class ItemPrintPhotoHolder extends BaseHolder<PrintItemBean> {

    //print_photo_show
    @BindView(R.id.print_photo_show)
    ImageView mPrintPhotoShow;

    //print_item_munus
    @BindView(R.id.print_item_munus)
    ImageView mPrintItemMunus;

    //print_photo_item_count
    @BindView(R.id.print_photo_item_count)
    TextView mPrintPhotoItemCount;

    //print_item_add
    @BindView(R.id.print_item_add)
    ImageView mPrintItemAdd;

    //print_item_delete
    @BindView(R.id.print_item_delete)
    ImageView mPrintItemDelete;

    //edit_count_container
    @BindView(R.id.edit_count_container)
    LinearLayout mEditCountContainer;

    public ItemPrintPhotoHolder(Context context) {
        super(context);
    }

    @Override
    public View createView(){
        View view = View.inflate(context, R.layout.item_print_photo, null);
        // Binding has to come first, because the next lines read mPrintPhotoShow, which is null
        // until the binder sets it.
        new ItemPrintPhotoHolder$$ViewBinder<>(this, view);

        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) mPrintPhotoShow.getLayoutParams();
        // Subtracts 32 pixels and divides by three with integer division, so a 1080 px screen
        // gives a 349 px square; the cast above requires the photo's parent in the layout to be a
        // RelativeLayout.
        params.height = (ScreenUtil.getInstance().getScreenWidth() - 32)/3;
        params.width = (ScreenUtil.getInstance().getScreenWidth() - 32)/3;
        mPrintPhotoShow.setLayoutParams(params);

        return view;
    }

    public void bindItem(PrintItemBean itemBean){
        BaseActivity activity = (BaseActivity) context;
        // context must be a BaseActivity. The image load is skipped once the activity is
        // finishing.
        if(!activity.isFinishing()){
            Glide.with(activity).load(itemBean.path).into(mPrintPhotoShow);
        }
        mPrintPhotoItemCount.setText(String.valueOf(itemBean.currentCount));
        view.setOnClickListener(itemClickListener);
        setEditMode(itemBean.isCanEdit);
    }

    /**
     * A value of 2 hides the delete button and the counter but keeps their space, because
     * INVISIBLE does not collapse them. A value of 1 shows them and attaches the three listeners.
     * Any other value changes nothing, so the views keep their earlier state.
     */
    private void setEditMode(int mode){
        if(mode == 2){
            mPrintItemDelete.setVisibility(View.INVISIBLE);
            mEditCountContainer.setVisibility(View.INVISIBLE);
        }else if(mode == 1){
            mPrintItemDelete.setVisibility(View.VISIBLE);
            mEditCountContainer.setVisibility(View.VISIBLE);
            mPrintItemAdd.setOnClickListener(addListener);
            mPrintItemMunus.setOnClickListener(minusListener);
            mPrintItemDelete.setOnClickListener(deleteListener);
        }

    }


    View.OnClickListener minusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The displayed text, not the bean, holds the current count; bindItem set it from
            // currentCount, and a non-numeric text would make valueOf throw.
            String count = mPrintPhotoItemCount.getText().toString();
            Integer countInt = Integer.valueOf(count);
            // The count never drops below 1: at 1 the click is ignored and no callback fires,
            // while 3 becomes 2 and reports onCountChanged(data, 2). The bean itself is not
            // changed here.
            if(countInt>1){
                countInt--;
                //通知外部数据变化
                if(getCallback() != null){
                    getCallback().onCountChanged(data,countInt);
                }
                mPrintPhotoItemCount.setText(String.valueOf(countInt));
            }
        }
    };

    View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String count = mPrintPhotoItemCount.getText().toString();
            Integer countInt = Integer.valueOf(count);
            // Caps the count at 9: a click at 9 does nothing, and a click at 4 reports 5 and then
            // shows it.
            if (countInt < 9) {
                countInt++;
                //通知外部数据变化
                if (getCallback() != null) {
                    getCallback().onCountChanged(data, countInt);
                }
                mPrintPhotoItemCount.setText(String.valueOf(countInt));
            }
        }
    };

    /**
     * Deletion is reported only in onAnimationEnd, after the whole cell has faded out over 250 ms,
     * so the callback runs once the cell is no longer visible.
     */
    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //播放动画，结束后通知删除
            AnimationUtil.fadeOut(view, 250L, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(getCallback() != null){
                        getCallback().onDelete(data);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    };

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getCallback()!=null){
                getCallback().onItemClick();
            }
        }
    };

    @Override
    public void bindData(PrintItemBean data) {
        bindItem(data);
    }

    /**
     * Called on every click instead of being cached, so an override may return a different
     * callback over time; a null result leaves each listener with only its local view changes.
     */
    protected ItemPrintPhotoCallback getCallback(){
        return null;
    };


    public static interface ItemPrintPhotoCallback{
        void onItemClick();
        void onDelete(PrintItemBean itemBean);
        void onCountChanged(PrintItemBean itemBean, int currentCount);
    }
}
