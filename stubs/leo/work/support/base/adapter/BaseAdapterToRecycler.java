// Stand-in for the leo.work.support library (not served by any registry): a one-layout
// RecyclerView adapter over a list, written from its subclass.
package leo.work.support.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapterToRecycler<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> mList;

    public BaseAdapterToRecycler(Context context, List<T> dataList) {
        this.context = context;
        this.mList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return setViewHolder(LayoutInflater.from(parent.getContext()).inflate(setLayout(), parent, false));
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

    protected abstract RecyclerView.ViewHolder setViewHolder(View itemView);

    protected abstract int setLayout();

    protected abstract void initView(VH holder, int position, T data);

    protected abstract void initListener(VH holder, int position, T data);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
