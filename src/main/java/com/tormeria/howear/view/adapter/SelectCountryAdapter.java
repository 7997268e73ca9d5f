/*
 * Lists countries grouped under letter headers and reports which row was tapped. For each row,
 * initView derives a header tag from the first character of the pinyin index. It shows the header
 * only when that tag differs from the previous row's tag. It then loads the flag by area id, the
 * country name, and a selected or unselected mark. Grouping only compares neighbouring rows, so
 * headers appear once per letter only when the list is ordered by that index.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.CountryModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class SelectCountryAdapter extends BaseRecyclerAdapter<CountryModel, SelectCountryAdapter.MainHolder> {
    private OnSelectCountryAdapterCallBack callBack;
    private Activity activity;

    public SelectCountryAdapter(Context context, Activity activity, List<CountryModel> list, OnSelectCountryAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_selectcountry;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, final CountryModel localeModel) {

        // A null or empty pinyin leaves the tag empty, so neighbouring rows like that share a
        // single header with an empty title.
        String baseIndexTag = "";
        if (localeModel.getBaseIndexPinyin() != null && !localeModel.getBaseIndexPinyin().isEmpty())
            baseIndexTag = getPinYin(localeModel.getBaseIndexPinyin().charAt(0)); //获取当前索引
        holder.tvTitle.setText(baseIndexTag); //索引的titeText
        // Example: rows indexed "Aland", "Albania", "Bahamas" give tags A, A, B, so the header
        // shows on rows 0 and 2 and is hidden on row 1. Row 0 has no predecessor and always shows
        // its header.
        if (position != 0) {
            CountryModel preLocaleModel = mList.get(position - 1);

            String preBaseIndexTag = "";
            if (preLocaleModel.getBaseIndexPinyin() != null && !preLocaleModel.getBaseIndexPinyin().isEmpty())
                preBaseIndexTag = getPinYin(preLocaleModel.getBaseIndexPinyin().charAt(0)); //获取上个item的索引
            if (baseIndexTag.equals(preBaseIndexTag)) {      //如果当前的列表索引等于上一个列表索引，则隐藏索引item
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
        }

        ImageUtil.getNationalFlag(activity, localeModel.getAreaId(), holder.ivImage);
        holder.tvName.setText(localeModel.getLocale());
        // The selection mark is set on every bind so that a recycled row does not keep another
        // country's state.
        ImageUtil.load(activity, localeModel.isSelect() ? R.drawable.ic_select_show : R.drawable.ic_select_hide, holder.ivSelect);

    }

    @Override
    protected void initListener(SelectCountryAdapter.MainHolder holder, final int position, final CountryModel localeModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed; the receiver must map it back to the list.
                callBack.onSelect(position);
            }
        });
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;


        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MainHolder.this, itemView);
        }
    }


    /**
     * Returns the character itself for A–Z or a–z and "#" for anything else, comparing the
     * character after a cast to byte. Example: 'B' gives "B", 'c' gives "c", and '3' gives "#".
     * Upper and lower case are kept apart, so 'a' and 'A' count as different headers.
     */
    public String getPinYin(char firstPinYin) {
        byte start = (byte) ('A');
        byte stop = (byte) ('Z');
        //大写字母
        if (((byte) firstPinYin >= start) && ((byte) firstPinYin <= stop)) {
            return String.valueOf(firstPinYin);
        } else {     //否则为小写字母或者数字等
            byte start2 = (byte) ('a');
            byte stop2 = (byte) ('z');
            if ((byte) firstPinYin >= start2 && (byte) firstPinYin <= stop2) {
                return String.valueOf(firstPinYin);
            } else {
                return "#";
            }
        }

    }


    public interface OnSelectCountryAdapterCallBack {
        void onSelect(int pos);
    }


}
