/*
 * Connects the annotated view fields of PaperAppendSizeProductOptionItemHolder to the views of an
 * inflated option row and disconnects them. The constructor finds each required id in the source
 * view, checks its type and stores it in the matching field. This includes the two custom views,
 * the colour switch and the count editor. unbind nulls every field and refuses to run twice.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.ItemBgSelectedSwitch;
import com.belviren.idphoto.ui.view.ItemEditPhotoCountView;

public class PaperAppendSizeProductOptionItemHolder_ViewBinding implements Unbinder {
    private PaperAppendSizeProductOptionItemHolder target;

    @UiThread
    public PaperAppendSizeProductOptionItemHolder_ViewBinding(PaperAppendSizeProductOptionItemHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has another type. The quoted text names the
        // field in the failure message.
        target.viewProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'viewProductName'", TextView.class);
        // This field is filled even though bindData never writes to it, so the layout must still
        // contain product_specification.
        target.viewProductSpecification = Utils.findRequiredViewAsType(source, R.id.product_specification, "field 'viewProductSpecification'", TextView.class);
        target.viewProductSize = Utils.findRequiredViewAsType(source, R.id.product_size, "field 'viewProductSize'", TextView.class);
        target.viewProductColorSwitch = Utils.findRequiredViewAsType(source, R.id.product_color_switch, "field 'viewProductColorSwitch'", ItemBgSelectedSwitch.class);
        target.viewProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'viewProductPrice'", TextView.class);
        // The count view must be an ItemEditPhotoCountView, because the holder calls its
        // setPhotoCount and callback setter.
        target.viewProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'viewProductCount'", ItemEditPhotoCountView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the shared field is cleared, so the fields below
        // can still be reached through the local.
        PaperAppendSizeProductOptionItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind throws above instead of nulling the fields
        // again.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.viewProductName = null;
        target.viewProductSpecification = null;
        target.viewProductSize = null;
        target.viewProductColorSwitch = null;
        target.viewProductPrice = null;
        target.viewProductCount = null;
    }
}
