// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): base data-binding activity.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An activity that inflates its layout with data binding, gets its view model (V and VM from the
 * subclass's type arguments), binds it as variable i(), and carries out its UI requests. onCreate runs
 * init() (before the content is set), then h() (parameters), j() (views), l() (view-model observers) and
 * g() (data). The long names are the same hooks: initContentView is a, initVariableId is i, initParam is h,
 * initViewObservable is l, initData is g.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V b;
    protected VM c;
    protected V binding;
    protected VM viewModel;
    /** The loading dialog. */
    protected ProgressLoadingDialog e;
    /** True from onCreate until onDestroy, while the loading dialog may be shown. */
    protected boolean f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e = new ProgressLoadingDialog(this);
        f = true;
        init();
        b = binding = DataBindingUtil.setContentView(this, a(savedInstanceState));
        c = viewModel = createViewModel();
        b.setVariable(i(), c);
        b.setLifecycleOwner(this);
        c.attach(this, this, activity -> startActivity(new Intent(this, activity)), this::finish,
                this::b, this::f);
        h();
        j();
        l();
        g();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> type = BaseViewModel.class;
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
            if (arguments.length > 1 && arguments[1] instanceof Class) {
                type = (Class<?>) arguments[1];
            }
        }
        return (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get((Class<? extends BaseViewModel>) type);
    }

    @Override
    protected void onDestroy() {
        f = false;
        f();
        super.onDestroy();
        if (b != null) {
            b.unbind();
        }
    }

    /** Runs first in onCreate, before the content view is set. */
    public void init() {
    }

    /** The layout to inflate. */
    public int a(Bundle savedInstanceState) {
        return initContentView(savedInstanceState);
    }

    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    /** The binding variable id of the view model. */
    public int i() {
        return initVariableId();
    }

    public int initVariableId() {
        return 0;
    }

    /** Reads the parameters, such as the intent's extras. */
    public void h() {
        initParam();
    }

    public void initParam() {
    }

    /** Sets up the views. */
    public void j() {
    }

    /** Observes the view model. */
    public void l() {
        initViewObservable();
    }

    public void initViewObservable() {
    }

    /** Loads the data. */
    public void g() {
        initData();
    }

    public void initData() {
    }

    /** Shows the loading dialog with the given text. */
    public void b(String text) {
        if (f) {
            e.a(text);
        }
    }

    public void showDialog(String text) {
        b(text);
    }

    /** Dismisses the loading dialog. */
    public void f() {
        e.b();
    }

    public void dismissDialog() {
        f();
    }

    protected static class ProgressLoadingDialog extends ProgressDialog {
        ProgressLoadingDialog(Context context) {
            super(context);
        }

        /** Shows the dialog with the given text. */
        public void a(String text) {
            setMessage(text);
            if (!isShowing()) {
                show();
            }
        }

        /** Dismisses the dialog; any thread may call it. */
        public void b() {
            dismiss();
        }
    }
}
