// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): a TextWatcher for afterTextChanged only.
package me.goldze.mvvmhabit.binding.command;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
