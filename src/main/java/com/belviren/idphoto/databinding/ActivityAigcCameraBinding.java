package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.aigc.camera.AIGCPhotoCameraViewModel;
import com.google.android.cameraview.CameraView;

public abstract class ActivityAigcCameraBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final ConstraintLayout b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final ConstraintLayout k;
    @NonNull
    public final CameraView l;
    @NonNull
    public final ConstraintLayout m;
    @NonNull
    public final ImageView n;
    @NonNull
    public final LinearLayout o;
    @NonNull
    public final ImageView p;
    @NonNull
    public final TextSwitcher q;
    @NonNull
    public final TextView r;
    @NonNull
    public final View s;
    @NonNull
    public final View t;
    @NonNull
    public final TextView u;

    @Bindable
    protected AIGCPhotoCameraViewModel viewModel;

    protected ActivityAigcCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout a
        , ConstraintLayout b
        , ImageView c
        , ImageView d
        , ImageView e
        , TextView f
        , TextView g
        , TextView h
        , ImageView i
        , TextView j
        , ConstraintLayout k
        , CameraView l
        , ConstraintLayout m
        , ImageView n
        , LinearLayout o
        , ImageView p
        , TextSwitcher q
        , TextView r
        , View s
        , View t
        , TextView u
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
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }
}
