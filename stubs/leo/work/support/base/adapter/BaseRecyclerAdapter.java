// Stand-in for the leo.work.support library (not served by any registry): a one-layout
// RecyclerView adapter over a list, written from its subclasses.
package leo.work.support.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> mList;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.mList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(setLayout(), parent, false);
        return setViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T data = mList.get(position);
        initView((VH) holder, position, data);
        initListener((VH) holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /** The holder of one row's views. */
    protected abstract RecyclerView.ViewHolder setViewHolder(View itemView);

    /** The row layout resource. */
    protected abstract int setLayout();

    /** Shows data in the row. */
    protected abstract void initView(VH holder, int position, T data);

    /** Binds the row's listeners. */
    protected abstract void initListener(VH holder, int position, T data);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
