// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): base data-binding fragment.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment that inflates its layout with data binding, gets its view model (V and VM from the
 * subclass's type arguments), binds it as variable initVariableId(), and carries out its UI requests
 * (the loading dialog through its BaseActivity). Once the view is created it runs initView(),
 * initViewObservable() and initData().
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.attach(requireActivity(), getViewLifecycleOwner(),
                activity -> startActivity(new Intent(requireContext(), activity)),
                () -> requireActivity().finish(),
                text -> {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity<?, ?>) activity).showDialog(text);
                    }
                },
                () -> {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity<?, ?>) activity).dismissDialog();
                    }
                });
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
        return (VM) new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get((Class<? extends BaseViewModel>) type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The layout to inflate. */
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        return 0;
    }

    /** The binding variable id of the view model. */
    public int initVariableId() {
        return 0;
    }

    /** Sets up the views. */
    protected void initView() {
    }

    /** Observes the view model. */
    public void initViewObservable() {
    }

    /** Loads the data. */
    public void initData() {
    }
}
