package com.belviren.idphoto.ui.activity;

/**
 * What an ErrandMsgCallback is told: the call's own success, or a failure with its message.
 */
public class Msg {
    public static final int ACTION_FAILURE = 0;
    public static final int ACTION_REGISTER_SUCCESS = 1;
}
