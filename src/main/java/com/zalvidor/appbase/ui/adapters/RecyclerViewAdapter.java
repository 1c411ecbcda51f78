package com.zalvidor.appbase.ui.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 配合RecyclerView使用的适配器
 * <p>需要继承BaseViewHolder对象使用，以实现设置数据和索引位置
 *
 */

public abstract class RecyclerViewAdapter<ENTITY> extends RecyclerView.Adapter<BaseViewHolder<ENTITY>> {

    private static final String TAG = "RecyclerViewAdapter";
    protected List<ENTITY> datas;
    /**
     * One type for every row; getItemViewType does not read it.
     */
    private int type = 0;
    protected RecyclerOnItemClickLister recyclerOnItemClickLister;
    /**
     * Counts successful loads: setData sets it to 1, each non-empty addData adds 1.
     */
    private int page = 0;

    /**
     * 清空数据
     */
    public final void clearData() {
        if (datas != null) {
            // Clears the list passed to setData itself, since setData stores that reference.
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 给适配器赋值，同时会清空原有数据
     *
     * @param data 数据集
     */
    public final void setData(@NonNull List<ENTITY> data) {
        page = 0;
        // Null or empty input clears the old rows, and page stays 0.
        if (data != null && !data.isEmpty()) {
            datas = data;
            notifyDataSetChanged();
            page++;
        } else {
            clearData();
            Log.d(TAG, "data是null或数据为空");
        }
    }

    /**
     * 添加数据，在现有数据的基础上添加数据
     *
     * @param data 数据集
     */
    public final void addData(@NonNull List<ENTITY> data) {
        if (data != null && !data.isEmpty()) {
            // Appends into the list given to setData; without one, into a new list.
            if (datas == null) datas = new ArrayList<>();
            datas.addAll(data);
            notifyDataSetChanged();
            page++;
        } else {
            Log.d(TAG, "data是null或数据为空");
        }
    }

    /**
     * 获取指定的索引位置的对象
     *
     * @param position 被显示数据对应的原始集合中的索引值（该索引值的意思是原始的记录在集合中的位置）
     * @return 返回的是对应的对象
     */
    public final ENTITY getItem(int position) {
        // Null only for a null or empty list; an out-of-range position still throws.
        return datas != null && !datas.isEmpty() ? datas.get(position) : null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ENTITY> holder, int position) {
        // The adapter position is used directly as the index into datas.
        holder.showData(datas.get(position));
        holder.setPosition(position);
        holder.showType(type);
    }

    /**
     * 获取条目的样式类型
     *
     * @param position 当前条目的位置
     * @return 返回当前条目的样式类型
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 获取需要使用的ViewHolder
     *
     * @param parent   父布局
     * @param viewType 样式类型
     * @return 返回当前被显示的ViewHolder
     */
    @Override
    public BaseViewHolder<ENTITY> onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = getItemLayoutResId(viewType);
        // getItemLayoutResId is called again for inflation, so it must return the same id for the
        // same viewType.
        if (layoutResId < 0) {
            throw new IllegalArgumentException("布局文件资源ID不存在");
        }
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(viewType), parent, false);
        final BaseViewHolder<ENTITY> viewHolder = getViewHolder(inflateView, viewType);
        if (viewHolder == null) {
            throw new IllegalArgumentException("ViewHolder为空");
        }
        viewHolder.setItemClickLister(recyclerOnItemClickLister);
        return viewHolder;
    }


    /**
     * 获取需要使用的ViewHolder
     *
     * @param itemView 被显示的Layout的对象实例
     * @param viewType 需要的样式
     * @return 返回需要的ViewHolder
     */
    public abstract BaseViewHolder<ENTITY> getViewHolder(@NonNull View itemView, int viewType);

    /**
     * 设置RecyclerView要显示的布局文件
     *
     * @param viewType 需要显示的样式
     * @return 返回需要得到的布局文件资源ID
     */
    @LayoutRes
    public abstract int getItemLayoutResId(int viewType);


    /**
     * 设置点击接口
     *
     * @param recyclerOnItemClickLister 点击后回传数据和位置
     */

    public void setRecyclerOnItemClickLister(RecyclerOnItemClickLister recyclerOnItemClickLister) {
        this.recyclerOnItemClickLister = recyclerOnItemClickLister;
    }


    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return datas != null && !datas.isEmpty() ? datas.size() : 0;
    }

    public interface RecyclerOnItemClickLister<ENTITY> {
        /**
         * 显示数据
         *
         * @param t   实体类
         * @param pos 对应的位置
         */
        void selectItem(ENTITY t, int pos);
    }

    /**
     * 给适配器赋值显示的类型
     *
     * @param type 显示的类型
     */
    public void setType(int type) {
        this.type = type;
        // Full refresh so every bound holder gets the new type.
        notifyDataSetChanged();
    }

    /**
     * 获取当前的页码数
     *
     * @return 返回页码
     */
    public int getPage() {
        return page;
    }
}
