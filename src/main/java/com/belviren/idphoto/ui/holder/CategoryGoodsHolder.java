/*
 * Shows four fixed category tiles on the home screen. A click on any tile records an analytics
 * event named by a string resource, then opens MainActivity on the matching category tab, indices
 * 0 to 3 in tile order. The click wiring and view lookups come from the companion binding class,
 * which calls onClick for each tile. bindData only indexes the given categories by name in
 * categoryMap.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.Category;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class CategoryGoodsHolder extends BaseHolder<List<Category>> {

    /**
     * Keyed by categoryName. A later category with the same name replaces the earlier one, and
     * entries are never removed, so names from an earlier bind stay in the map.
     */
    private HashMap<String,Category> categoryMap=new HashMap<>();

    @BindView(R.id.fl_other_documents)
    FrameLayout flOtherDocuments;

    @BindView(R.id.fl_other_visa_type)
    FrameLayout flOtherVisaType;

    @BindView(R.id.fl_normal_size)
    FrameLayout flNormalSize;

    @BindView(R.id.fl_define_size)
    FrameLayout flDefineSize;

    @OnClick({
            //其他证件照
            R.id.fl_other_documents,
            //签证照
            R.id.fl_other_visa_type,
            //常见尺寸
            R.id.fl_normal_size,
            //自定义尺寸
            R.id.fl_define_size})
    public void onClick(View view){
        // the second argument of MainActivity.startMainCategory is the category tab to open
        switch (view.getId()){
            // Each case follows the same pattern: the event id is the only key and value of its
            // attribute map, and the event is sent before the activity starts. For example, the
            // visa tile sends home_page_visa and opens tab 1.
            case R.id.fl_other_documents:
                String firstEvent=context.getResources().getString(R.string.home_page_certificate);
                HashMap<String,Object> mapFirst = new HashMap<>();
                mapFirst.put(firstEvent,firstEvent);

                MobclickAgent.onEventObject(context,firstEvent,mapFirst);
                MainActivity.startMainCategory(context, 0);

                break;
            case R.id.fl_other_visa_type:
                String twoEvent=context.getResources().getString(R.string.home_page_visa);
                HashMap<String,Object> mapTwo = new HashMap<>();
                mapTwo.put(twoEvent,twoEvent);

                MobclickAgent.onEventObject(context,twoEvent,mapTwo);
                MainActivity.startMainCategory(context, 1);

                break;
            case R.id.fl_normal_size:
                String threeEvent=context.getResources().getString(R.string.home_page_common);
                HashMap<String,Object> mapThree = new HashMap<>();
                mapThree.put(threeEvent,threeEvent);

                MobclickAgent.onEventObject(context,threeEvent,mapThree);
                MainActivity.startMainCategory(context, 2);
                break;
            case R.id.fl_define_size:
                String fourEvent=context.getResources().getString(R.string.home_page_custom);
                HashMap<String,Object> map = new HashMap<>();
                map.put(fourEvent,fourEvent);

                MobclickAgent.onEventObject(context,fourEvent,map);
                MainActivity.startMainCategory(context, 3);
                break;
        }
    }

    @BindView(R.id.tv_other_visa_type)
    TextView tvOtherVisaType;

    @BindView(R.id.tv_other_documents)
    TextView tvOtherDocuments;

    @BindView(R.id.tv_normal_size)
    TextView tvNormalSize;

    @BindView(R.id.tv_define_size)
    TextView tvDefineSize;

    public CategoryGoodsHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Inflated without a parent, then bound, so the annotated fields and the tile click
        // handler are set before the view is returned.
        View view=View.inflate(context,R.layout.holder_category_products,null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void bindData(List<Category> categoryList) {
        // A null list is ignored and leaves the map unchanged; an empty list adds nothing.
        if (categoryList!=null){
            for (Category category:categoryList){
                categoryMap.put(category.categoryName,category);
            }
        }

    }
}
