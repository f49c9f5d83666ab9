/*
 * Holds a body image and a list of processed variants, each tagged with a background color and
 * carrying processed and beauty strings; getByColor picks the variant for one color.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusinessImageGen implements Serializable {

	@SerializedName(value = "processed_list")
	public List<ProcessedItem> processedList;

	@SerializedName("body_image")
	public String bodyImage;

	/**
	 * Scans the list in order and returns the first item whose bg equals color, or null for a null
	 * or empty list or when nothing matches; for example, items with bg 0 and 2 and color 2 yield
	 * the second item.
	 */
	public ProcessedItem getByColor(int color) {
		if (processedList == null || processedList.isEmpty()) return null;
		for (ProcessedItem item : processedList) {
			if (item.background == color) {
				return item;
			}
		}
		return null;
	}

	public final static class ProcessedItem implements Serializable {
		@SerializedName(value = "bg")
		public int background;
		@SerializedName(value = "processed")
		public String processed;
		@SerializedName(value = "beauty")
		public String beauty;
		private static final long serialVersionUID = 5L;
	}

	private static final long serialVersionUID = 5L;
}
