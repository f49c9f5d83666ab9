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
 * subclass's type arguments), binds it as variable initVariableId(), and carries out its UI
 * requests. onCreate runs init() (before the content is set), then initParam(), initView(),
 * initViewObservable() and initData().
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    /** The loading dialog. */
    protected ProgressLoadingDialog progressDialog;
    /** True from onCreate until onDestroy, while the loading dialog may be shown. */
    protected boolean dialogAllowed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressLoadingDialog(this);
        dialogAllowed = true;
        init();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = createViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.attach(this, this, activity -> startActivity(new Intent(this, activity)), this::finish,
                this::showDialog, this::dismissDialog);
        initParam();
        initView();
        initViewObservable();
        initData();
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
        dialogAllowed = false;
        dismissDialog();
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** Runs first in onCreate, before the content view is set. */
    public void init() {
    }

    /** The layout to inflate. */
    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    /** The binding variable id of the view model. */
    public int initVariableId() {
        return 0;
    }

    /** Reads the parameters, such as the intent's extras. */
    public void initParam() {
    }

    /** Sets up the views. */
    public void initView() {
    }

    /** Observes the view model. */
    public void initViewObservable() {
    }

    /** Loads the data. */
    public void initData() {
    }

    /** Shows the loading dialog with the given text. */
    public void showDialog(String text) {
        if (dialogAllowed) {
            progressDialog.show(text);
        }
    }

    /** Dismisses the loading dialog. */
    public void dismissDialog() {
        progressDialog.dismiss();
    }

    protected static class ProgressLoadingDialog extends ProgressDialog {
        ProgressLoadingDialog(Context context) {
            super(context);
        }

        /** Shows the dialog with the given text. */
        public void show(String text) {
            setMessage(text);
            if (!isShowing()) {
                show();
            }
        }
    }
}
