/*
 * Shows one order entry as a row with a photo, name, descriptions, price and count, plus an
 * optional check box, count editor, menu arrow, delete button and download button. setOrderItem
 * stores the item and calls refresh, which fills the views according to product.type. For that
 * reason setOrderItem must come before refresh, refreshCount, setEditMode,
 * setDownloadButtonVisible and setEditCountEnabled, all of which read orderItem. Clicks on the
 * content area, picture, count buttons, delete and download all go to one OrderItemClickListener,
 * and check changes go to an OrderItemCheckedListener; both are built with this view. The
 * visibility setters only toggle views, so the caller sets the row's mode by combining them.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.BatchPhotoDetail;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.OrderItemDetail;
import com.belviren.idphoto.core.model.OrderStatus;
import com.belviren.idphoto.core.model.PackageItem;
import com.belviren.idphoto.core.model.PhotoProduct;
import com.belviren.idphoto.core.model.PhotoSource;
import com.belviren.idphoto.core.model.PriceInfo;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.core.net.image.ImageUrlHelper;

import java.io.File;

public class OrderItemView extends FrameLayout
{

	private OrderItem orderItem;

	private CheckBox checkBox;
	private ImageView picture;
	private TextView nameText;
	private TextView priceText;
	private TextView descriptionText;
	private View itemCountDescription;
	private TextView description2Text;
	private TextView photoTypeText;
	private TextView countText;
	private View editCountPanel;
	private TextView editCountText;
	private ImageButton decreaseButton;
	private ImageButton increaseButton;
	private ImageView menuArrow;
	private View deleteButton;
	private Button downloadButton;
	
	OrderItemChangeListener onChangeListener;
	
	public OrderItemView(Context context)
	{
		super(context);
		
		initView(context, null, 0);
	}

	public OrderItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initView(context, attrs, 0);
	}

	public OrderItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle)
	{
		// Inflating into this FrameLayout makes the layout's views its children, which is why the
		// findViewById calls below find them.
		View.inflate(context, R.layout.layout_order_item, this);
		
		checkBox = (CheckBox)findViewById(R.id.viewCheck);
		// checkedChangeListener and clickListener are field initializers. Java runs these after
		// super() returns and before initView, so both are already set here.
		checkBox.setOnCheckedChangeListener(checkedChangeListener);
		checkBox.setVisibility(View.GONE);
		
		findViewById(R.id.viewContent).setOnClickListener(clickListener);
		
		picture = (ImageView)findViewById(R.id.viewPicture);
		picture.setOnClickListener(clickListener);
		
		nameText = (TextView)findViewById(R.id.viewName);
		priceText = (TextView)findViewById(R.id.viewPrice);
		descriptionText = (TextView)findViewById(R.id.viewDescription);
		itemCountDescription = findViewById(R.id.viewItemCountDescription);
		description2Text = (TextView)findViewById(R.id.viewDescription2);
		photoTypeText = (TextView)findViewById(R.id.viewPhotoType);
		countText = (TextView)findViewById(R.id.viewCount);
		
		editCountPanel = findViewById(R.id.viewEditCountPanel);
		// INVISIBLE rather than GONE keeps the panel's space until setEditCountVisible chooses
		// between it and the item-count description.
		editCountPanel.setVisibility(View.INVISIBLE);
		
		editCountText = (TextView)findViewById(R.id.viewEditCount);
		
		decreaseButton = (ImageButton)findViewById(R.id.buttonDecrease);
		decreaseButton.setOnClickListener(clickListener);
		
		increaseButton = (ImageButton)findViewById(R.id.buttonIncrease);
		increaseButton.setOnClickListener(clickListener);
		
		menuArrow = (ImageView)findViewById(R.id.viewMenuArrow);
		menuArrow.setVisibility(View.GONE);
		
		deleteButton = findViewById(R.id.buttonDelete);
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(clickListener);
		
		downloadButton = (Button)findViewById(R.id.buttonDownload);
		downloadButton.setVisibility(View.GONE);
		downloadButton.setOnClickListener(clickListener);
	}
	
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new OrderItemCheckedListener(this);
	
	private OnClickListener clickListener = new OrderItemClickListener(this);
	
	/**
	 * Uses the first non-empty source in this order: local file path, then URL, then server path
	 * turned into a URL by ImageUrlHelper.
	 */
	private void loadPhoto(PhotoSource photo, ImageView imageView)
	{
		Context context = getContext();
		
		if (!TextUtils.isEmpty(photo.path))
		{
			Glide.with(context)
				.load(new File(photo.path))
				.into(imageView);
		}
		else if (!TextUtils.isEmpty(photo.url))
		{
			Glide.with(context)
				.load(photo.url)
				.into(imageView);
		}
		else if (!TextUtils.isEmpty(photo.serverPath))
		{
			String url = ImageUrlHelper.getUrl(photo.serverPath, null);
			
			Glide.with(context)
				.load(url)
				.into(imageView);
		}
		else
		{
			// With no source, loading null through Glide clears the target and drops any earlier
			// request for it, so a reused row does not keep showing a previous item's picture. The
			// bitmap is then cleared directly as well.
			Glide.with(context)
				.load((String)null)
				.into(imageView);
			imageView.setImageBitmap(null);
		}
	}
	
	/**
	 * Writes the count into both the formatted read-only text and the plain edit-panel text,
	 * keeping them in step; for example, 3 appears as "3" in the editor.
	 */
	private void setCount(int count)
	{
		String countString = getContext().getString(R.string.formatCount, count);
		
		countText.setText(countString);
		editCountText.setText(String.valueOf(count));
	}
	
	/**
	 * Name and descriptions are set for every type. Only types 0, 1 and 2 set the count, picture,
	 * price and photo type, so any other type leaves those views showing whatever they held
	 * before. The price shown is softcopyPrice for soft-copy products and price otherwise.
	 */
	public void refresh()
	{
		Context context = getContext();
		Product product = orderItem.product;
		PriceInfo price = product.price;
		
		nameText.setText(product.name);
		descriptionText.setText(product.description);
		description2Text.setText(product.description2);
		
		if (product.type == 0)
		{
			PhotoProduct productDetail = (PhotoProduct)product.detail;
			
			setCount(orderItem.count);
			
			loadPhoto(productDetail.photo, picture);
			
			if (productDetail.softcopy)
			{
				// soft-copy
				
				photoTypeText.setText(R.string.softcopyPhotoWithBracket);
				priceText.setText(context.getString(R.string.formatMoney, price.softcopyPrice));
			}
			else
			{
				// paper
				
				photoTypeText.setText(R.string.paperPhotoWithBracket);
				priceText.setText(context.getString(R.string.formatMoney, price.price));
			}
		}
		else if (product.type == 1)
		{
			BatchPhotoDetail batchPhotoDetail = (BatchPhotoDetail)product.detail;
			
			photoTypeText.setText("");
			
			setCount(orderItem.count);
			
			loadPhoto(batchPhotoDetail.photoSource, picture);
			
			if (batchPhotoDetail.softcopy)
			{
				// soft-copy
				
				photoTypeText.setText(R.string.softcopyPhotoWithBracket);
				priceText.setText(context.getString(R.string.formatMoney, price.softcopyPrice));
			}
			else
			{
				// paper
				
				photoTypeText.setText(R.string.paperPhotoWithBracket);
				priceText.setText(context.getString(R.string.formatMoney, price.price));
			}
		}
		else if (product.type == 2)
		{		
			OrderItemDetail packageDetail = (OrderItemDetail)product.detail;
			
			photoTypeText.setText("");
			
			priceText.setText(context.getString(R.string.formatMoney, price.price));
			// Package items take their count from the detail instead of orderItem.count, and their
			// picture from the first package item, so items must not be empty.
			setCount(packageDetail.getCount());
			
			PackageItem avatarPackageItem = packageDetail.items.get(0);
			loadPhoto(avatarPackageItem.source, picture);
		}
		
		// Only the Done status gets the active background; every other status gets the
		// disabled-looking one.
		if (orderItem.status == OrderStatus.Done)
		{
			// done
			downloadButton.setBackgroundResource(R.drawable.drawable_app_round_button);	
		}
		else
		{
			downloadButton.setBackgroundResource(R.drawable.drawable_app_round_button_disabled);	
		}
	}
	
	/**
	 * Re-reads only orderItem.count for every type, without reloading the picture or price.
	 */
	public void refreshCount()
	{
		setCount(orderItem.count);
	}
	
	public OrderItem getOrderItem()
	{
		return orderItem;
	}
	
	public void setCheckVisible(boolean visible)
	{
		if (visible)
		{
			checkBox.setVisibility(View.VISIBLE);
		}
		else
		{
			checkBox.setVisibility(View.GONE);
		}
	}

	public void setChecked(boolean checked, boolean skipListener)
	{
		if (!skipListener)
		{
			checkBox.setOnCheckedChangeListener(null);
		}
		
		checkBox.setChecked(checked);
		
		if (!skipListener)
		{
			checkBox.setOnCheckedChangeListener(checkedChangeListener);
		}
	}
	
	/**
	 * Type 2 items never show the download button, even when visible is true.
	 */
	public void setDownloadButtonVisible(boolean visible)
	{
		if (visible)
		{
			// no download button for this product type
			
			if (orderItem.product.type == 2)
			{
				downloadButton.setVisibility(View.GONE);
			}
			else
			{
				downloadButton.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			downloadButton.setVisibility(View.GONE);
		}
	}

	/**
	 * When enabled, the editor shows orderItem.count and the count argument is ignored. When
	 * disabled, the editor shows count instead.
	 */
	public void setEditCountEnabled(boolean enabled, int count)
	{
		decreaseButton.setEnabled(enabled);
		increaseButton.setEnabled(enabled);
		
		if (enabled)
		{
			setCount(orderItem.count);
		}
		else
		{
			editCountText.setText(String.valueOf(count));
		}
	}
	
	/**
	 * The count editor and the item-count description take turns; they are never shown together.
	 */
	public void setEditCountVisible(boolean visible)
	{
		if (visible)
		{
			editCountPanel.setVisibility(View.VISIBLE);
			itemCountDescription.setVisibility(View.GONE);
		}
		else
		{
			editCountPanel.setVisibility(View.GONE);
			itemCountDescription.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The delete button follows editMode. In edit mode, type 2 shows the menu arrow instead of the
	 * count editor. Types 0 and 1 show the editor, which is editable only for paper photos. Any
	 * other type shows the editor without the arrow. Leaving edit mode hides both the arrow and
	 * the editor.
	 */
	public void setEditMode(boolean editMode)
	{
		if (editMode)
		{
			deleteButton.setVisibility(View.VISIBLE);
		}
		else
		{
			deleteButton.setVisibility(View.GONE);
		}
		
		Product product = orderItem.product;
		
		if (editMode)
		{
			if (product.type == 2)
			{
				// show menu arrow
				
				menuArrow.setVisibility(View.VISIBLE);
				
				// do not show edit count panel
				
				setEditCountVisible(false);
			}
			else if (product.type == 0)
			{
				// show edit count panel
				
				menuArrow.setVisibility(View.GONE);
				setEditCountVisible(true);
				
				// enable / disable edit count
				
				PhotoProduct productDetail = (PhotoProduct)product.detail;
				
				// A soft copy cannot change its count, so its disabled editor shows 1.
				setEditCountEnabled(!productDetail.softcopy, 1);
			}
			else if (product.type == 1)
			{
				// show edit count panel
				
				menuArrow.setVisibility(View.GONE);
				setEditCountVisible(true);
				
				// enable / disable edit count
				
				BatchPhotoDetail productDetail = (BatchPhotoDetail)product.detail;
				
				setEditCountEnabled(!productDetail.softcopy, 1);
			}
			else
			{
				menuArrow.setVisibility(View.GONE);
				setEditCountVisible(editMode);
			}
		}
		else
		{
			menuArrow.setVisibility(View.GONE);
			setEditCountVisible(editMode);
		}
	}

	public void setMenuArrowVisible(boolean visible)
	{
		if (visible)
		{
			menuArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			menuArrow.setVisibility(View.GONE);
		}
	}

	public void setOnChangeListener(OrderItemChangeListener onChangeListener)
	{
		this.onChangeListener = onChangeListener;
	}

	public void setOrderItem(OrderItem orderItem)
	{
		this.orderItem = orderItem;
		
		refresh();
	}
	
	public void setPriceVisible(boolean visible)
	{
		if (visible)
		{
			priceText.setVisibility(View.VISIBLE);
		}
		else
		{
			priceText.setVisibility(View.GONE);
		}
	}
	
}
