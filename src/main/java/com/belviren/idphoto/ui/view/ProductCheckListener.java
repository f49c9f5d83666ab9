package com.belviren.idphoto.ui.view;

import android.widget.CompoundButton;

/**
 * Keeps the product card's data in step with its checkbox.
 */
class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CredentialProductSpecificationView view;

    ProductCheckListener(CredentialProductSpecificationView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.data.selected = isChecked;
    }
}
