// Stand-in for the leo.work.support library (not served by any registry): a RecyclerView adapter
// with one layout and holder per item type, written from its subclasses.
package leo.work.support.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ProRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> mList;

    public ProRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.mList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        return setItemType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(setLayout(viewType), parent, false);
        return setViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T data = mList.get(position);
        initView(holder, position, data);
        initListener(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /** The item type of the row at position. */
    protected abstract int setItemType(int position);

    /** The row layout of viewType. */
    protected abstract int setLayout(int viewType);

    protected abstract RecyclerView.ViewHolder setViewHolder(View itemView, int viewType);

    protected abstract void initView(Object holder, int position, T data);

    protected abstract void initListener(Object holder, int position, T data);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
