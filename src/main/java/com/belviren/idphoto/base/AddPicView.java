/*
 * A frame that shows one of three panels at a time: a loading panel, a retry panel, or a container
 * holding a caller-supplied view. Construction inflates view_add_pic into this frame and binds the
 * fields with ButterKnife. setState picks the visible panel, and a retry click goes to the
 * callback the subclass returns.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ViewUtils;

public abstract class AddPicView extends FrameLayout {
    @BindView(R.id.container_shell)
    LinearLayoutCompat mContainerShell;
    @BindView(R.id.item_loadmore_container_loading)
    LinearLayout mItemLoadmoreContainerLoading;
    @BindView(R.id.item_loadmore_tv_retry)
    RelativeLayout mItemLoadmoreTvRetry;
    @BindView(R.id.all_container)
    RelativeLayout mAllContainer;

    /**
     * 状态码
     */
    public int state = 0;

    public AddPicView(Context context) {
        this(context, null);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor isInEditMode is true, so nothing is inflated or bound and the bound
        // fields stay null.
        if (!isInEditMode()) {
            this.inflateLayout(context);
        }
    }

    public abstract AddPicLoadMoreCallback getLoadMoreCallback();

    @OnClick(R.id.item_loadmore_tv_retry)
    protected void loadMore() {
        // A null callback makes a retry click do nothing.
        if (getLoadMoreCallback() != null) {
            getLoadMoreCallback().onLoadMore();
        }
    }

    public void setContainerView(View view) {
        // A null view is ignored and the old child stays. addView rejects a view that still has a
        // parent, so it is detached first.
        if (view != null) {
            ViewUtils.removeFromParent(view);
            //清空容器后放入新的View
            mContainerShell.removeAllViews();
            mContainerShell.addView(view);
        }
    }

    private void inflateLayout(Context context) {
        FrameLayout.inflate(context, R.layout.view_add_pic, this);
        ButterKnife.bind(this);
    }

    /**
     * 刷新状态: 0 加载中, 1 重试, 2 显示容器
     *
     * @param state
     */
    public void setState(int state) {
        this.state = state;
        // All panels are hidden first, so at most one ends up visible. A state other than 0, 1 or
        // 2 leaves every panel hidden.
        mItemLoadmoreContainerLoading.setVisibility(View.GONE);
        mItemLoadmoreTvRetry.setVisibility(View.GONE);
        mContainerShell.setVisibility(View.GONE);
        switch (state) {
            case 0:
                mItemLoadmoreContainerLoading.setVisibility(View.VISIBLE);
                break;
            case 1:
                mItemLoadmoreTvRetry.setVisibility(View.VISIBLE);
                break;
            case 2:
                mContainerShell.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface AddPicLoadMoreCallback {
        void onLoadMore();
    }
}
