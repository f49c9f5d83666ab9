/*
 * Flash settings, each tied to a fixed integer exposed as modeValue.
 */
package com.belviren.idphoto.bean;

public enum FlashMode {
	Auto(3),
	On(1),
	Off(0),
	StayOn(2);

	public final int modeValue;

	FlashMode(int modeValue) {
		this.modeValue = modeValue;
	}

}
