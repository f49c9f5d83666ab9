/*
 * Shows a list of goods in a grid and positions the divider lines around it. bindData gives the
 * grid a new adapter whose cells are ItemHomeGoodsHolder instances, then registers a global layout
 * listener. Each layout pass calls updateLineMargins, which sets the side lines' margins from the
 * screen width and their height from the grid's measured height.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.List;

public class FirstProductListHolder extends BaseHolder<List<Goods>> {

    @BindView(R.id.first_product_list)
    GridView mFirstProductList;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.left_line)
    View mLeftLine;

    @BindView(R.id.right_line)
    View mRightLine;

    /**
     * Held in a field so the same instance can be removed and added again on each bind.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateLineMargins();
        }
    };


    public FirstProductListHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view=View.inflate(context, R.layout.holder_first_product_view,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void bindData(List<Goods> goodsList) {
        // A new adapter is created on every bind rather than updating the old one.
        FirstProductListAdapter adapter=new FirstProductListAdapter(goodsList);
        mFirstProductList.setAdapter(adapter);
        // The listener from an earlier bind is removed first, so it is registered only once.
        mFirstProductList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        mFirstProductList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    class FirstProductListAdapter extends SuperBaseAdapter<Goods>{

        public FirstProductListAdapter(List<Goods> list) {
            super(list);
        }

        @Override
        public BaseHolder<Goods> createHolder() {
            // Each cell holder is created with the outer holder's context.
            return new ItemHomeGoodsHolder(FirstProductListHolder.this.context);
        }
    }
    
    // places the divider lines at one third of the screen width and stretches them to the grid height
    private void updateLineMargins(){
        final int w = ScreenUtil.getInstance().getScreenWidth();
        // Read during a layout pass, when the grid has been measured; before the first layout this
        // height is zero.
        int itemH = mFirstProductList.getHeight();

        RelativeLayout.LayoutParams leftLineParams = (RelativeLayout.LayoutParams) mLeftLine.getLayoutParams();
        // The margin is a third of the width left after 30dp, rounded. On a 1080 px screen where
        // 30dp is 90 px, (1080 − 90) / 3 = 330, and adding 0.5 then truncating gives 330.
        leftLineParams.leftMargin = (int) (1.0f * (w - ScreenUtil.dpToPx(30.0f)) / 3.0f + 0.5f);
        leftLineParams.height=itemH;
        mLeftLine.setLayoutParams(leftLineParams);

        RelativeLayout.LayoutParams rightLineParams = (RelativeLayout.LayoutParams) mRightLine.getLayoutParams();
        // Uses the same distance, measured from the right edge, so the two lines sit
        // symmetrically.
        rightLineParams.rightMargin = (int) (1.0f * (w - ScreenUtil.dpToPx(30.0f)) / 3.0f + 0.5f);
        rightLineParams.height=itemH;
        mRightLine.setLayoutParams(rightLineParams);
    }
}
