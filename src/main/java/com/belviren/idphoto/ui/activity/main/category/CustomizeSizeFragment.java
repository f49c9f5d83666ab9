package com.belviren.idphoto.ui.activity.main.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.FragmentCustomizeSizeBinding;

/**
 * The custom size page of the category tab. The typed width and height go to the view model,
 * which the layout binds for the unit tabs and the confirm button.
 */
public class CustomizeSizeFragment
        extends MainCategoryPagerAdapter.BaseMainCategoryFragment<FragmentCustomizeSizeBinding, CustomizeSizeFragmentViewModel> {

    public CustomizeSizeFragment() {
        this("");
    }

    public CustomizeSizeFragment(@NonNull String categoryName) {
        super(4, categoryName);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_customize_size;
    }

    @Override
    protected void initViews() {
        super.initViews();
        watch(binding.widthInput, viewModel.widthValue);
        watch(binding.heightInput, viewModel.heightValue);
    }

    private static void watch(EditText input, ObservableField<Integer> value) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unreadable input is kept as null, which confirm refuses.
                Integer number;
                try {
                    number = Integer.valueOf(s.toString().trim());
                } catch (NumberFormatException e) {
                    number = null;
                }
                value.set(number);
            }
        });
    }
}
