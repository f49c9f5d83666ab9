package com.belviren.idphoto.ui.utils;

/**
 * Whether VCodeTimer ticks give the time left (Descending) or the time gone (Ascending).
 */
public enum CountMode {
    Ascending,
    Descending
}
