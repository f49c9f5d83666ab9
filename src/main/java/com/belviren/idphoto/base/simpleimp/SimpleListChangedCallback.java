/*
 * Concrete callback whose five list-change methods all do nothing, so a subclass or anonymous
 * instance overrides only the notifications it needs, and registering it unchanged ignores every
 * change.
 */
package com.belviren.idphoto.base.simpleimp;

import androidx.databinding.ObservableList;

public class SimpleListChangedCallback<T extends ObservableList>
        extends ObservableList.OnListChangedCallback<T> {
    @Override
    public void onChanged(T sender) {}

    @Override
    public void onItemRangeChanged(T sender, int positionStart, int itemCount) {}

    @Override
    public void onItemRangeInserted(T sender, int positionStart, int itemCount) {}

    @Override
    public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {}

    @Override
    public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {}
}
