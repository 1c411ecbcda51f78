/*
 * Base holder that keeps the bound item and its index and, once a click listener is set, reports
 * clicks with both. The adapter calls showData, setPosition and showType on each bind and sets the
 * listener once when creating the holder, so the click handler reads whatever was bound last.
 */
package com.zalvidor.appbase.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用于RecyclerView的适配器中的ViewHolder
 *
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    protected int position;
    protected T data;
    private RecyclerViewAdapter.RecyclerOnItemClickLister<T> itemClickLister;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * 展示数据的方法，敬请子类重写以显示数据
     *
     * @param t 被显示数据的对象
     */
    public void showData(T t) {
        // Subclasses that override this should call super, or the click handler keeps passing the
        // previous item.
        this.data = t;
    }


    /**
     * 设置索引位置<p>该索引值的意思是原始的记录在集合中的位置
     *
     * @param position 被显示数据对应的原始集合中的索引值（该索引值的意思是原始的记录在集合中的位置）
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 显示类型
     * 当RecyclerView有多种不同样式的item时，你可以按照需要重写该方法展示不同的界面
     *
     * @param type 需要显示的类型
     */
    public void showType(int type) {

    }

    /**
     * 当前ViewHolder的点击事件
     *
     * @param itemClickLister 用于展示的ENTITY对象和该ENTITY在集合中的位置索引
     */
    public void setItemClickLister(RecyclerViewAdapter.RecyclerOnItemClickLister<T> itemClickLister) {
        this.itemClickLister = itemClickLister;
        // The view listener is installed even when the given listener is null; clicks then do
        // nothing.
        itemView.setOnClickListener(new ItemClickListener());
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickLister != null) {
                itemClickLister.selectItem(data, position);
            }
        }
    }

}
