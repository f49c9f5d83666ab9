/*
 * Reacts to the delete-confirmation alert built by DeleteOrderClickListener: position -1 does
 * nothing, and any other position calls deleteOrder on the activity reached through the click
 * listener's task.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.ui.view.alert.OnItemClickListener;

class DeleteConfirmListener implements OnItemClickListener {
    final DeleteOrderClickListener clickListener;

    DeleteConfirmListener(DeleteOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Object o, int position) {
        switch (position) {
            case -1:
                break;

            default:
                clickListener.task.activity.deleteOrder();
                break;
        }
    }
}
