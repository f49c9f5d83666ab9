package com.belviren.idphoto.ui.activity;

/**
 * Error codes of the older server calls that got no answer (a refusal carries the server's ret).
 */
public class Constants {
    public static final int EC_NETWORK_TIMEOUT = -1;
    public static final int EC_NETWORK = -2;
}
