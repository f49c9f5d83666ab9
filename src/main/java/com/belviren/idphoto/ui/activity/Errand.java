package com.belviren.idphoto.ui.activity;

/**
 * One finished server call as ErrandCallback reports it: its result, or its request's error code.
 */
public class Errand {
    public boolean isComplete;
    public Object result;
    public final Request request = new Request();

    public static class Request {
        public int errcode;
    }
}
