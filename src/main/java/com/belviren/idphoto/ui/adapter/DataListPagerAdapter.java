/*
 * Base ViewPager adapter that keeps its own copy of a list and builds each page in two steps: the
 * subclass creates the view with createItemView, then fills it with bindItem. The key returned by
 * instantiateItem is the view itself, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.belviren.idphoto.ui.adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 封装最基础的数据List适配器
 * 只能够用于展示同类型的多项数据,提供模版方法定义和实现数据与UI的绑定过程
 * 具体的View生成和数据绑定交由子类实现
 */
@SuppressWarnings("unchecked")
public abstract class DataListPagerAdapter extends PagerAdapter {

    protected final List items = new ArrayList();
    
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 用于生成基础的ItemView
     * 调用时不需要检查复用ItemView
     */
    abstract protected View createItemView(ViewGroup container,int position, Object data);

    /**
     * 用于绑定View与其代表的数据之间的桥梁
     */
    abstract protected void bindItem(ViewGroup container , int position , View itemView , Object data);

    /**
     * 整体更新数据操作
     */
    public void setItems(List data){
        // Passing the adapter's own list skips the update, because otherwise clear() would empty
        // it before addAll copies from it.
        if(items != data){
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView((View)object);
    }
    
    @Override
    public  int getCount() {
        return items.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
       // Creation always comes before binding, and the container must be a ViewPager for the cast
       // used when the page is added.
       View itemView = createItemView(container , position , getItem(position));
       bindItem(container , position , itemView , getItem(position));
       ((ViewPager) container).addView(itemView, 0);
       return itemView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    
}
