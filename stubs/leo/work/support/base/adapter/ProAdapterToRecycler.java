// Stand-in for the leo.work.support library (not served by any registry): only its row holder base
// is used by the app, written from that subclass.
package leo.work.support.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ProAdapterToRecycler {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
