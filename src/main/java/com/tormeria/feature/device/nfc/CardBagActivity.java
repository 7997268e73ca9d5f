/*
 * Shows the stored cards as a vertical list and routes taps to other screens. initData sets up the
 * status bar colour, the title bar callbacks and the list's layout manager. onResume reloads every
 * card from CardInfoDao through initCardBag, so the list reflects changes made on screens opened
 * from here. When the store holds no cards, the screen closes itself. The nested adapter turns
 * each CardInfo into a row whose background comes from the card's bgID, and itemClick sends the
 * tapped card in a Bundle to the edit screen.
 */
package com.tormeria.feature.device.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.storage.model.CardInfo;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.databinding.ActivityCardBagBinding;

import java.util.List;

public class CardBagActivity extends BaseActivity<BaseViewModel, ActivityCardBagBinding> {
    private static final String TAG = "CardBagActivity";
    private RecyclerView rvCardBag;
    /**
     * Holds the list last loaded in initCardBag; itemClick indexes into it by adapter position, so
     * it must be the same list the adapter was built from.
     */
    private List<CardInfo> cardInfoList;
    private CardBagAdapter cardBagAdapter;


    @Override
    protected void initData() {
        super.initData();
        setStatusBarColor(false);
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        initLisenter();

        // Only the layout manager is set here; the adapter is attached separately in initCardBag
        // each time the screen resumes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvCardBag = mBinding.rvCardBag;
        rvCardBag.setLayoutManager(linearLayoutManager);

    }

    public void initCardBag() {
        try {
            // Each call reloads all cards and replaces the previous list, and a new adapter is
            // built from it rather than the old one being updated.
            cardInfoList = CardInfoDao.queryAllCard();

            for (int i = 0; i < cardInfoList.size(); i++) {
                LogUtils.d(TAG, "cardInfoList:" + cardInfoList.get(i).getBgID());
            }
            // With zero cards the screen finishes instead of showing an empty list, and no new
            // adapter is attached.
            if (cardInfoList.size() < 1) {
                finish();
                return;
            }
            cardBagAdapter = new CardBagAdapter(cardInfoList);
            rvCardBag.setAdapter(cardBagAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the list passed at construction, which is the same instance stored in cardInfoList, so
     * adapter positions and cardInfoList indexes agree.
     */
    public class CardBagAdapter extends RecyclerView.Adapter<CardBagActivity.CardBagViewHolder> {
        private final List<CardInfo> cardInfos;

        public CardBagAdapter(List<CardInfo> cardInfos) {
            this.cardInfos = cardInfos;
        }

        @NonNull
        @Override
        public CardBagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row layout params from
            // the RecyclerView while leaving the actual attachment to the RecyclerView.
            return new CardBagViewHolder(LayoutInflater.from(CardBagActivity.this).inflate(R.layout.item_cardbag, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardBagViewHolder holder, int position) {
            if (cardInfos != null) {
                holder.tv_card_name.setText(cardInfos.get(position).getCardName());
                // Maps bgID 1 to 12 onto the matching drawable, so bgID 3 gives ic_card_color3;
                // any other value matches no case, and the holder keeps whatever background it
                // already had.
                switch (cardInfos.get(position).getBgID()) {
                    case 1:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color1);
                        break;
                    case 2:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color2);
                        break;
                    case 3:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color3);
                        break;
                    case 4:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color4);
                        break;
                    case 5:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color5);
                        break;
                    case 6:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color6);
                        break;
                    case 7:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color7);
                        break;
                    case 8:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color8);
                        break;
                    case 9:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color9);
                        break;
                    case 10:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color10);
                        break;
                    case 11:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color11);
                        break;
                    case 12:
                        holder.iv_card_bg.setBackgroundResource(R.drawable.ic_card_color12);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return cardInfos.size();
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree on every bind.
     */
    public class CardBagViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_name;
        private final ImageView iv_card_bg;
        private final ConstraintLayout cl_item;

        public CardBagViewHolder(View itemView) {
            super(itemView);
            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            iv_card_bg = itemView.findViewById(R.id.iv_card_bg);
            cl_item = itemView.findViewById(R.id.cl_item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        // Reloading here rather than in initData picks up cards added or edited on screens opened
        // from this one when the user comes back.
        initCardBag();
    }

    public void initLisenter() {
        // The back button closes this screen; the menu button opens CardBagNoCardActivity.
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Navigator.INSTANCE.start(context,CardBagNoCardActivity.class);
            }
        });
    }

    /**
     * Resolves the tapped row view to its adapter position, looks the card up in cardInfoList at
     * that index, and hands it to CardEditActivity serialised under the key cardInfo.
     */
    public void itemClick(View view) {
        int childAdapterPosition = rvCardBag.getChildAdapterPosition(view);
        CardInfo cardInfo = cardInfoList.get(childAdapterPosition);

        LogUtils.d(TAG, "cardInfo :" + cardInfo.toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);
        Navigator.INSTANCE.start(this.context,CardEditActivity.class,bundle);
    }
}
