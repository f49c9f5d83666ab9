/*
 * Shows the photo categories as a row of custom tab views above a ViewPager and keeps the two in
 * step. Tab clicks and the incoming "EXTRA_CATEGORY" argument go through selectCategory. That
 * method asks the adapter for the page of a category id, moves the pager, and highlights the
 * matching tab, while swipes highlight through the page listener. The tab row is rebuilt from the
 * channel price flags, which decide whether the profile and customization tabs exist and how wide
 * each tab is.
 */
package com.belviren.idphoto.ui.activity.main.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.databinding.FragmentCategoryBinding;
import com.belviren.idphoto.ui.view.MainCategoryTabItemView;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CategoryFragment extends BaseFragment<FragmentCategoryBinding, CategoryFragmentViewModel> {

    private MainCategoryPagerAdapter pagerAdapter;
    /**
     * Kept in row order, with ids 0 to 4 present or absent; onPageSelected indexes this list by
     * pager position.
     */
    private final List<MainCategoryTabItemView> tabViews = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView() {
        super.initView();
        // 调整状态栏占位视图高度
        ViewGroup.LayoutParams params = binding.systemStatusBarFix.getLayoutParams();
        // Sizes the spacer view to the status bar height, so the title bar sits below the
        // transparent status bar.
        params.height = ImmersionBar.getStatusBarHeight(this);
        ((FragmentCategoryBinding) binding).systemStatusBarFix.setLayoutParams(params);
        // 隐藏标题栏分割线，设置搜索和会员入口点击
        binding.titleBar.setDividerVisible(false);
        ((FragmentCategoryBinding) binding).searchBinding.searchBar.setOnClickListener(v -> ((CategoryFragmentViewModel) viewModel).openSearch());
        ((FragmentCategoryBinding) binding).searchBinding.iconPremium.setOnClickListener(v -> ((CategoryFragmentViewModel) viewModel).openPremium());

        // 加载分类
        buildTabs();
        pagerAdapter = new MainCategoryPagerAdapter(requireContext(), getParentFragmentManager(), 1);
        // A limit equal to the page count keeps every category page alive once it has been
        // created.
        binding.tabPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabPager.setAdapter(pagerAdapter);
        binding.tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the tab shown at the page position.
                highlightTab(tabViews.get(position).getTabId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 选择要打开的 TAB
        Bundle arg = getArguments();
        if (arg != null) {
            // Falls back to category 0 when arguments exist but have no index, and also when there
            // are no arguments.
            int index = arg.getInt("EXTRA_CATEGORY", 0);
            selectCategory(index);
        } else {
            selectCategory(0);
        }
    }

    public void selectCategory(int index) {
        // index is a tab id, not a pager position; the adapter translates it, and highlighting
        // uses the id directly.
        int newIndex = pagerAdapter.positionOfCategory(index);
        ((FragmentCategoryBinding) this.binding).tabPager.setCurrentItem(newIndex);
        highlightTab(index);
    }

    private void highlightTab(int index) {
        for (MainCategoryTabItemView view : tabViews) {
            // Marks only the tab with a matching id; an id with no tab leaves every tab inactive.
            view.setActive(view.getTabId() == index);
        }
    }

    /**
     * 构建 TAB
     */
    private void buildTabs() {
        Context context = requireContext();
        ChannelPrice price = AppBaseDataModel.getInstance().getChannelPrice();
        // These two flags decide whether tabs 3 (profile) and 4 (customization) exist, giving 3, 4
        // or 5 tabs.
        boolean isEnableProfile = price.isProfileEnabled();
        boolean isEnableCustomize = price.isCustomizeEnabled();
        // 计算tab宽度
        int tabWidth;
        // With both extra tabs, each tab takes the fixed minimum width from dimens, so the row can
        // be wider than the screen.
        if (isEnableProfile && isEnableCustomize) {
            tabWidth = getResources().getDimensionPixelSize(R.dimen.main_category_tab_min_width);
        } else {
            int screenWidth = ScreenUtil.getInstance().getScreenWidth();
            // For a 1080 px screen, one extra tab gives 1080/4 = 270 px per tab, and no extra tab
            // gives 1080/3 = 360 px.
            tabWidth = (int) ((isEnableProfile || isEnableCustomize ? screenWidth / 4f : screenWidth / 3f));
        }
        // 创建 TABS
        tabViews.clear();
        tabViews.add(createTab(0, R.string.category_name_id_card));
        tabViews.add(createTab(1, R.string.category_name_passport));
        tabViews.add(createTab(2, R.string.category_name_standard));
        if (isEnableProfile) {
            tabViews.add(createTab(3, R.string.category_name_profile));
        }
        if (isEnableCustomize) {
            tabViews.add(createTab(4, R.string.category_name_customization));
        }
        // 添加 Tab
        binding.tabsContainer.removeAllViews();
        // The customization tab is always last in tabViews, so it is left out here and added after
        // a separator. For example, with both flags set there are 5 tabs: 4 normal ones, the
        // separator, then customization.
        int normalTabCount = tabViews.size() - (isEnableCustomize ? 1 : 0);
        for (int i = 0; i < normalTabCount; i++) {
            MainCategoryTabItemView tab = tabViews.get(i);
            binding.tabsContainer.addView(tab, new LinearLayout.LayoutParams(tabWidth, -1));
        }
        // 添加 tab 分割线
        if (isEnableCustomize) {
            View separator = View.inflate(context, R.layout.layout_main_category_tab_separator, null);
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the separator keeps its own width and
            // fills the row height.
            binding.tabsContainer.addView(separator, new LinearLayout.LayoutParams(-2, -1));
            binding.tabsContainer.addView(tabViews.get(tabViews.size() - 1), new LinearLayout.LayoutParams(tabWidth, -1));
        }
    }

    private MainCategoryTabItemView createTab(int index, @StringRes int titleRes) {
        Context context = requireContext();
        MainCategoryTabItemView view = new MainCategoryTabItemView(context);
        view.setTabId(index);
        view.setLabel(getString(titleRes));
        view.setActive(false);
        // Clicks pass the tab id, not the tab's position, into selectCategory.
        view.setOnClickListener(v -> selectCategory(index));
        return view;
    }

}
