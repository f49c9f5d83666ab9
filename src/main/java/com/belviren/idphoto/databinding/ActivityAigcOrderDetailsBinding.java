package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsViewModel;
import com.belviren.idphoto.ui.view.ScrollRecyclerView;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityAigcOrderDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView a;
    @NonNull
    public final FrameLayout b;
    @NonNull
    public final LinearLayout c;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final LinearLayout h;
    @NonNull
    public final ScrollRecyclerView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final ImageView l;
    @NonNull
    public final TextView m;
    @NonNull
    public final View n;
    @NonNull
    public final View o;

    @Bindable
    protected AIGCOrderDetailsViewModel mViewModel;

    protected ActivityAigcOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView a
        , FrameLayout b
        , LinearLayout c
        , LinearLayout d
        , TextView e
        , TextView f
        , TextView g
        , LinearLayout h
        , ScrollRecyclerView i
        , TextView j
        , TextView k
        , ImageView l
        , TextView m
        , View n
        , View o
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
