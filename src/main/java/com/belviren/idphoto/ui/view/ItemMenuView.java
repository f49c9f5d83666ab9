/*
 * Renders a list of MenuItem objects as stacked text rows inside a LinearLayout, with an optional
 * cancel button below. setItems rebuilds the rows. Every row shares one click listener and carries
 * its MenuItem in the R.id.tagData tag, and the cancel button gets its own listener built with
 * this view.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;

import java.util.List;

public class ItemMenuView extends FrameLayout {
	private LinearLayout container;
	private TextView cancelButton;
	
	private List items;
	private OnClickListener itemClickListener = new MenuItemClickListener(this);
	OnMenuListener menuListener;

	public ItemMenuView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public ItemMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	public ItemMenuView(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}
	
	private void buildItems() {
		Context context = getContext();
		Resources res = context.getResources();
		int dividerHeight = res.getDimensionPixelSize(R.dimen.appDividerSize);
		
		// Existing rows are removed first, so each setItems call replaces the menu rather than
		// appending to it. items must be non-null and hold only MenuItem objects.
		container.removeAllViews();
		for(int i=0; i < this.items.size(); i++) {
			MenuItem mi = (MenuItem) items.get(i);
			// The row is inflated with no parent, so the layout params below must be set
			// explicitly for it to span the width.
			TextView textView = (TextView) inflate(context, R.layout.layout_item_menu_item, null);
			textView.setText(mi.title);
			textView.setOnClickListener(this.itemClickListener);
			textView.setTag(R.id.tagData, mi);
			
			LinearLayout.LayoutParams menuItemLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
			container.addView(textView, menuItemLP);
			
			// A divider appDividerSize pixels high follows every row, including the last one.
			View divider = new View(context);
			divider.setBackgroundResource(R.color.appDividerColor);
			LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
			container.addView(divider, dividerLP);
		}
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		inflate(context, R.layout.layout_item_menu, this);
		container = (LinearLayout) findViewById(R.id.viewMenuContainer);
		cancelButton = (TextView) findViewById(R.id.buttonCancel);
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	public void setCancelMenuVisible(boolean visible) {
		if(visible) {
			this.cancelButton.setVisibility(View.VISIBLE);
		}
		else {
			// GONE also removes the button's space from the layout, unlike INVISIBLE.
			this.cancelButton.setVisibility(View.GONE);
		}
	}
	
	public void setItems(List items) {
		this.items = items;
		
		buildItems();
	}
	
	public void setOnMenuListener(OnMenuListener listener) {
		this.menuListener = listener;
	}
}
