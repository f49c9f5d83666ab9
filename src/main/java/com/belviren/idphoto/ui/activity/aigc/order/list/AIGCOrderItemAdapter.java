/*
 * Lists order summaries in a RecyclerView, using one AIGCOrderItemView per row. setOrders replaces
 * the backing list and redraws all rows. Each bound row opens the details screen for its order's
 * id when tapped.
 */
package com.belviren.idphoto.ui.activity.aigc.order.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.api.bean.AIGCOrderBrief;
import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class AIGCOrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AIGCOrderBrief> orders = new ArrayList<>();

    public static class AIGCOrderItemViewHolder extends RecyclerView.ViewHolder {
        private final AIGCOrderItemView orderView;
        private AIGCOrderBrief item;

        public AIGCOrderItemViewHolder(@NonNull AIGCOrderItemView itemView) {
            super(itemView);
            this.orderView = itemView;
        }

        /**
         * Rebinding replaces the click listener, so a recycled row always opens the order it
         * currently shows.
         */
        public void bind(AIGCOrderBrief order) {
            this.item = order;
            orderView.setItem(order);
            final Context context = orderView.getContext();

            orderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the orderId of the bound order is passed on; the details screen gets
                    // nothing else from this list.
                    AIGCOrderDetailsActivity.start(context, order.orderId);
                }
            });
        }
    }

    /**
     * The input is copied into the adapter's own list, so later changes to the caller's list are
     * not seen until setOrders is called again.
     */
    public void setOrders(@NonNull List<AIGCOrderBrief> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AIGCOrderBrief orderBean = orders.get(position);
        AIGCOrderItemViewHolder viewHolder = (AIGCOrderItemViewHolder) holder;
        viewHolder.bind(orderBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Rows are built in code rather than inflated, and every holder wraps this view type,
        // which the cast in onBindViewHolder relies on.
        AIGCOrderItemView itemView = new AIGCOrderItemView(context);
        return new AIGCOrderItemViewHolder(itemView);
    }
}
