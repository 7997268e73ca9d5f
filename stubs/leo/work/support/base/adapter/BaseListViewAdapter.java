// Stand-in for the leo.work.support library (not served by any registry): a one-layout ListView /
// GridView adapter over a list that reuses row holders, written from its subclasses.
package leo.work.support.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListViewAdapter<T, VH extends BaseListViewAdapter.ViewHolder> extends BaseAdapter {
    protected Context context;
    protected List<T> mList;

    public BaseListViewAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.mList = dataList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(setLayout(), parent, false);
            holder = setViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T data = mList.get(position);
        initView((VH) holder, position, data);
        initListener((VH) holder, position, data);
        return convertView;
    }

    protected abstract ViewHolder setViewHolder(View layout);

    protected abstract int setLayout();

    protected abstract void initView(VH holder, int position, T data);

    protected abstract void initListener(VH holder, int position, T data);

    public static class ViewHolder {
        public ViewHolder(View view) {
        }
    }
}
