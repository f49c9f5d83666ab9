/*
 * Backs the category screen's header actions. It opens the premium screen, or logs an analytics
 * event and then opens search.
 */
package com.belviren.idphoto.ui.activity.main.category;

import android.app.Application;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.account.premium.PremiumActivity;
import com.belviren.idphoto.ui.activity.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class CategoryFragmentViewModel extends BaseViewModel {

    public CategoryFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * premium
     */
    public void openPremium() {
        PremiumActivity.launch(getContext());
    }

    /**
     * open search
     */
    public void openSearch() {
        // The localized search label is used as the event id and as both the key and the value of
        // the event data.
        String title = context.getString(R.string.home_page_search);
        Map<String, Object> eventDataMap = new HashMap<>();
        eventDataMap.put(title, title);
        MobclickAgent.onEventObject(context, title, eventDataMap);
        SearchActivity.start(getContext());
    }
}
