/*
 * Renders one row of a vertical timeline. Each DataBean supplies a description and a time, and its
 * isTop flag picks between two row styles. The top row shows the top dot and top line with dark
 * text, while every other row shows the alternate dot and line with secondary-colored text.
 * createView must run first, because it inflates item_express_info and fills the view fields
 * through the generated binder.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.DataBean;

public class ItemExpressInfoHolder extends BaseHolder {

    @BindView(R.id.top_line)
    View mTopLine;
    @BindView(R.id.no_top_line)
    View mNoTopLine;
    @BindView(R.id.top_dot)
    ImageView mTopDot;
    @BindView(R.id.no_top_dot)
    ImageView mNoTopDot;
    @BindView(R.id.express_des)
    TextView mExpressDes;
    @BindView(R.id.express_change_time)
    TextView mExpressChangeTime;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;

    public ItemExpressInfoHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_express_info, null);
        // Constructing the binder fills the @BindView fields as a side effect of the constructor.
        new ItemExpressInfoHolder$$ViewBinder<>(this, view);
        return view;
    }

    public void bindItem(DataBean dataBean){
        // Each branch sets all four indicator views and both text colors, so a reused row switches
        // fully between the two styles and keeps nothing from its previous item.
        if (dataBean.isTop){
            mTopDot.setVisibility(View.VISIBLE);
            mTopLine.setVisibility(View.VISIBLE);
            mNoTopLine.setVisibility(View.GONE);
            mNoTopDot.setVisibility(View.GONE);
            mExpressDes.setTextColor(context.getResources().getColor(R.color.dark_color));
            mExpressChangeTime.setTextColor(context.getResources().getColor(R.color.dark_color));
        }else {
            mTopDot.setVisibility(View.GONE);
            mTopLine.setVisibility(View.GONE);
            mNoTopLine.setVisibility(View.VISIBLE);
            mNoTopDot.setVisibility(View.VISIBLE);
            mExpressDes.setTextColor(context.getResources().getColor(R.color.second_level_text_color));
            mExpressChangeTime.setTextColor(context.getResources().getColor(R.color.second_level_text_color));
        }
        mExpressDes.setText(dataBean.context);
        mExpressChangeTime.setText(dataBean.time);
    }


    @Override
    public void bindData(Object data) {
        bindItem((DataBean)data);
    }
}
