/*
 * ButterKnife binding for ItemOrderAddrView: the constructor assigns its five view fields from the
 * inflated layout, and unbind sets them back to null.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemOrderAddrView_ViewBinding implements Unbinder {
    private ItemOrderAddrView target;

    @UiThread
    public ItemOrderAddrView_ViewBinding(ItemOrderAddrView target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of the wrong class fails
        // the bind instead of leaving a null field.
        target.mOrderAddAddrIcon = Utils.findRequiredViewAsType(source, R.id.order_add_addr_icon, "field 'mOrderAddAddrIcon'", ImageView.class);
        target.mOrderRecipients = Utils.findRequiredViewAsType(source, R.id.order_recipients, "field 'mOrderRecipients'", TextView.class);
        target.mRecipientsPhoneNum = Utils.findRequiredViewAsType(source, R.id.recipients_phone_num, "field 'mRecipientsPhoneNum'", TextView.class);
        target.mAddrDetail = Utils.findRequiredViewAsType(source, R.id.addr_detail, "field 'mAddrDetail'", TextView.class);
        target.mEntry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'mEntry'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemOrderAddrView target = this.target;
        // A null target means unbind already ran; the exception stops a double clear.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the view's references to its children once unbound.
        target.mOrderAddAddrIcon = null;
        target.mOrderRecipients = null;
        target.mRecipientsPhoneNum = null;
        target.mAddrDetail = null;
        target.mEntry = null;
    }
}
