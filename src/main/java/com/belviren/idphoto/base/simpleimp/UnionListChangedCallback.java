/*
 * Routes every ObservableList change event into a single onListUpdated call with the whole list,
 * dropping the position and count arguments. Subclasses therefore reread the sender on any change
 * instead of applying ranged edits.
 */
package com.belviren.idphoto.base.simpleimp;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;

public abstract class UnionListChangedCallback<T>
		extends ObservableList.OnListChangedCallback<ObservableList<T>> {

	@Override
	public void onChanged(ObservableList<T> sender) {
		onListUpdated(sender);
	}

	@Override
	public void onItemRangeChanged(ObservableList<T> sender, int positionStart,
			int itemCount) {
		onListUpdated(sender);
	}

	@Override
	public void onItemRangeInserted(ObservableList<T> sender,
			int positionStart, int itemCount) {
		onListUpdated(sender);
	}

	@Override
	public void onItemRangeMoved(ObservableList<T> sender, int fromPosition,
			int toPosition, int itemCount) {
		onListUpdated(sender);
	}

	@Override
	public void onItemRangeRemoved(ObservableList<T> sender, int positionStart,
			int itemCount) {
		onListUpdated(sender);
	}

	/**
	 * Receives the same sender from all five change callbacks above.
	 */
	protected abstract void onListUpdated(@NonNull ObservableList<T> sender);

}
