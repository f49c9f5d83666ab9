/*
 * Marker interface for serializable app events; its constant is implicitly public static final.
 */
package com.belviren.idphoto.events;

import java.io.Serializable;

public interface AppEvent extends Serializable {

  long serialVersionUID = 0x00003d;
}
