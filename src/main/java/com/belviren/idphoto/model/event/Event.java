/*
 * Base event that holds an integer code and an untyped payload. Subclasses add their own codes and
 * fields, and several of them reuse the same numbers (100, 101).
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;

public class Event implements Serializable {

	public static final int RE_PHOTO = 101;
	public static final int PAY = 103;
	public static final int PAY_SUCCESS = 106;

	public static final int DOWN_OK = 107;

	public static final int FORCE_UPLOAD = 10002;

	private static final long serialVersionUID = 61L;

	public int event;
	public Object obj;

	public Event() {
	}

	public Event(int event) {
		this.event = event;
	}
}
