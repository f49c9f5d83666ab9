/*
 * Pairs a fixed item with a mutable checked flag that starts false unless one is given.
 */
package com.belviren.idphoto.base;

/**
 * 选择器的数据类型
 * @param <T>
 */
public final class CheckableItem<T> {
    private boolean checked;
    public final T item;
    public boolean isChecked(){
        return checked;
    }
    public CheckableItem(T item) {
        this(item,false);
    }
    public CheckableItem(T item, boolean checked) {
        this.item = item;
        this.checked = checked;
    }



    public void setChecked(boolean selected) {
        this.checked = selected;
    }
}
