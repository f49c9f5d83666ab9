/*
 * A product row that binds one SelectableDeliveryFee whose data is a Product. It shows a check
 * box, the name, a formatted price, two description lines and an optional picture loaded from a
 * local file with Glide. The check listener is attached once during inflation, before any data is
 * bound, so each later setChecked call in setData can fire it.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.ui.model.SelectableDeliveryFee;

import java.io.File;

public class CredentialProductSpecificationView extends FrameLayout {
	SelectableDeliveryFee data;
	
	private CheckBox checkBox;
	private ImageView pictureView;
	private TextView nameView;
	private TextView priceView;
	private TextView descriptionView;
	private TextView description2View;
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new ProductCheckListener(this);
	
	public CredentialProductSpecificationView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public CredentialProductSpecificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	public CredentialProductSpecificationView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		// Inflates the layout into this FrameLayout itself, so the findViewById lookups below
		// search the new children.
		inflate(context, R.layout.layout_credential_product_specification, this);
		
		checkBox = (CheckBox)findViewById(R.id.viewCheck);
		checkBox.setOnCheckedChangeListener(checkChangeListener);
		pictureView = (ImageView) findViewById(R.id.viewPicture);
		nameView = (TextView) findViewById(R.id.viewName);
		priceView = (TextView) findViewById(R.id.viewPrice);
		descriptionView = (TextView) findViewById(R.id.viewDescription);
		description2View = (TextView) findViewById(R.id.viewDescription2);
	}
	
	public SelectableDeliveryFee getData() {
		return this.data;
	}
	
	/**
	 * data.data must be a Product, and data and product.price must be non-null. data is stored
	 * before setChecked because setChecked fires the check listener when the state changes, and
	 * that listener should see the new data.
	 */
	public void setData(String filePath, SelectableDeliveryFee data) {
		this.data = data;
		Context context = getContext();
		Product product = (Product) data.data;
		
		checkBox.setChecked(data.selected);
		nameView.setText(product.name);
		// A null product.price throws here, after the check box and name have already been
		// changed.
		priceView.setText(context.getString(R.string.formatMoney, product.price.price));
		descriptionView.setText(product.description);
		description2View.setText(product.description2);
		// A null or empty path clears the picture; otherwise Glide loads the file into the
		// ImageView asynchronously.
		if(TextUtils.isEmpty(filePath)) {
			pictureView.setImageBitmap(null);
		}
		else {
			Glide.with(context).load(new File(filePath)).into(pictureView);
		}
	}
}
