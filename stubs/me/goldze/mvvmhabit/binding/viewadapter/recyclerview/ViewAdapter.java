// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): binding adapters for RecyclerView.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    /** Runs the command (load more) when the list is scrolled down to its end. */
    public static void onLoadMoreCommand(RecyclerView recyclerView, BindingCommand<?> onLoadMoreCommand) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}
