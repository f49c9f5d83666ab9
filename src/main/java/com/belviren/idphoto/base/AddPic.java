package com.belviren.idphoto.base;

import android.view.View;

/**
 * 加载更多条目的数据
 */
public class AddPic {
    //当前View的状态
    public int state;
    //最底部更多的View
    public View view;
}
