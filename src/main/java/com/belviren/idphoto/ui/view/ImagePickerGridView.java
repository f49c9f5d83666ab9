/*
 * A three-column vertical staggered RecyclerView for picking images. The shown images and the
 * selection are kept in separate lists. Selection lives only in selectedImages and is compared by
 * ImageItem equality. updateSelection changes it one item at a time, tells the selection listener
 * and can refresh the adapter. Both lists are handed out live by their getters.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belviren.idphoto.ui.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerGridView extends RecyclerView {
	List images = new ArrayList();
	final List selectedImages = new ArrayList();
	int maxSelection = 9;
	boolean singleSelection = false;		// 默认多选
	
	OnImageItemClickListener itemClickListener;	// 图片被点击
	private OnImageSelectionChangedListener selectionListener;	// 图片选择发生变化
	private RecyclerView.Adapter adapter = new ImageGridListener(this);
	
	public ImagePickerGridView(Context context) {
		super(context);
		initView(context, null, 0);
	}
	
	public ImagePickerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	public ImagePickerGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
		layout.setGapStrategy(2);
		setLayoutManager(layout);
		setAdapter(adapter);
		setItemAnimator(new  DefaultItemAnimator());
	}
	
	final void updateSelection(ImageItem item, boolean isSelected, int pos,
			boolean notifyDataSetChanged) {
		// Adding skips an item that is already present, so the list holds no duplicates, and
		// removal drops only the first equal entry. The listener fires even when nothing changed.
		if(isSelected) {
			if(!selectedImages.contains(item)) {
				selectedImages.add(item);
			}
		}
		else {
			selectedImages.remove(item);
		}
		
		if(selectionListener != null) {
			selectionListener.onImageSelectionChanged(item, pos, isSelected);
		}
		if(notifyDataSetChanged) {
			adapter.notifyDataSetChanged();
		}
	}
	
	public boolean isSelected(ImageItem img) {
		return selectedImages.contains(img);
	}
	
	public List getImages() {
		return this.images;
	}
	
	public int getSelectedImageCount() {
		return this.selectedImages.size();
	}
	
	/**
	 * Returns the live list, so changes made through it skip the listener and the adapter refresh.
	 */
	public List getSelectedImages() {
		return this.selectedImages;
	}
	
	public void clearSelection() {
		// The listener receives a null item and position -1 to mean that the whole selection was
		// cleared.
		selectedImages.clear();

		adapter.notifyDataSetChanged();
		if(selectionListener != null) {
			selectionListener.onImageSelectionChanged(null, -1, false);
		}
	}
	
	public void setImageSelected(ImageItem img, boolean selected) {
		// indexOf uses equals, so an image not in the current list is ignored with no listener
		// call and no refresh.
		int pos = images.indexOf(img);
		if(pos >= 0) {
			this.updateSelection(img, selected, pos, true);
		}
	}

	public void setImages(List images) {
		// The list is stored by reference and selectedImages is left unchanged, so selected items
		// may no longer appear in the shown list.
		this.images = images;
		adapter.notifyDataSetChanged();
	}
	
	public void setMaxSelection(int maxSelection) {
		this.maxSelection = maxSelection;
	}
	
	public void setOnImageItemClickListener(OnImageItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public void setOnImageSelectionChangedListener(OnImageSelectionChangedListener listener) {
		this.selectionListener = listener;
	}
	
	public void setSingleSelection(boolean singleSelection) {
		this.singleSelection = singleSelection;
	}
}
