/*
 * Connects the pull gestures of a TwinklingRefreshLayout to view-model commands through data
 * binding.
 */
package com.belviren.idphoto.ui.view.adapter;

import androidx.databinding.BindingAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * The project's binding adapters.
 */
public class ViewAdapter {

    /**
     * Pull-down runs onRefreshCommand and pull-up runs onLoadMoreCommand; either may be null.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout layout,
                                                   final BindingCommand onRefreshCommand,
                                                   final BindingCommand onLoadMoreCommand) {
        // requireAll is false, so binding only one of the two attributes still calls this method,
        // with the other command as null.
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A null command turns that gesture into a no-op, so a layout bound only to
                // onRefreshCommand can still be pulled up without error.
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}
