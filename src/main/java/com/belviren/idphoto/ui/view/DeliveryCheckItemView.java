/*
 * One delivery option row. It binds a SelectableDeliveryFee whose data is a DeliveryFee and shows
 * the name, the price through the formatMoney string, and a checked or unchecked icon chosen from
 * selected. It keeps the bound object so callers can read it back with getData.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.ui.model.SelectableDeliveryFee;

public class DeliveryCheckItemView extends FrameLayout {
	private ImageView checkIcon;
	private TextView nameView;
	private TextView subTextView;
	private SelectableDeliveryFee data;

	public DeliveryCheckItemView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public DeliveryCheckItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs, 0);
	}
	
	public DeliveryCheckItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		// Inflates into this view, so the three lookups below find the layout's own children.
		inflate(context, R.layout.layout_delivery_check_item, this);
		
		subTextView = (TextView) findViewById(R.id.viewSubText);
		nameView = (TextView)findViewById(R.id.viewName);
		checkIcon = (ImageView) findViewById(R.id.viewCheck);
	}

	public SelectableDeliveryFee getData() {
		return this.data;
	}
	
	/**
	 * data.data must be a DeliveryFee. The icon reflects data.selected only at bind time, so call
	 * setData again after changing selected.
	 */
	public void setData(SelectableDeliveryFee data) {
		this.data = data;
		Context context = getContext();
		// A null data throws on this dereference, after the field has already been replaced.
		DeliveryFee item = (DeliveryFee) data.data;
		
		nameView.setText(item.name);
		subTextView.setText(context.getString(R.string.formatMoney, item.price));
		if(data.selected) {
			checkIcon.setImageResource(R.drawable.icon_checked);
		}
		else {
			checkIcon.setImageResource(R.drawable.icon_unchecked);
		}
	}
}
