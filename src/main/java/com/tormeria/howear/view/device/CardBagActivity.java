/*
 * Shows the stored cards as a vertical list, each with its name and one of twelve background
 * drawables chosen by its bgID. onCreate sets up the data-bound layout, the top bar and the layout
 * manager. The cards are loaded from CardInfoDao on every onResume, so changes made in the screens
 * it opens show up on return. When no cards are stored, the screen closes itself. Tapping a row
 * sends that card to CardEditActivity, and the top bar's menu opens CardBagNoCardActivity.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityCardBagBinding;
import com.tormeria.howear.view.device.nfc.CardInfoDao;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;

import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CardBagActivity extends AppCompatActivity {

    private ActivityCardBagBinding cardBagBinding;
    private RecyclerView rvCardBag;
    private CardBagAdapter cardBagAdapter;
    /**
     * Replaced on each onResume together with the adapter, so the positions used by itemClick
     * index the same list the adapter shows.
     */
    private List<CardInfo> cardInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        LeoSupport.fullScreen(CardBagActivity.this,false);
        cardBagBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_bag);
        cardBagBinding.setTitle("卡包");
        cardBagBinding.mTopBar.setStatusBarColor(this.getResources().getColor(R.color.bg));
        initLisenter();
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCardBag = cardBagBinding.rvCardBag;
        // Only the layout manager is set here; the adapter is attached later by initCardBag from
        // onResume.
        rvCardBag.setLayoutManager(linearLayoutManager);
    }

    //初始化卡包recyclerView
    public void initCardBag(){
        // Any exception from the query or the adapter setup is printed, and the previously
        // attached adapter stays.
        try {
            //获得所有卡片的集合
            cardInfoList = CardInfoDao.queryAllCard();
            for (int i = 0; i < cardInfoList.size(); i++) {
                LogUtils.d("cardInfoList:"+cardInfoList.get(i).getBgID());
            }

            //如果集合长度小于1，则finish页面
            if (cardInfoList.size() < 1){
                finish();
                return;
            }

            // A new adapter is built on each resume rather than updating the old one.
            cardBagAdapter = new CardBagAdapter(cardInfoList);
            rvCardBag.setAdapter(cardBagAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        //更新数据列表
        initCardBag();
    }

    public void initLisenter(){
        cardBagBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Bundle bundle = new Bundle();
                // Opened with an empty bundle.
                JumpUtil.go(CardBagActivity.this,CardBagNoCardActivity.class,bundle);
            }
        });
    }

    //recycleview 点击事件
    public void itemClick(View view){
        // Turns the tapped item view into its adapter position and looks that card up in
        // cardInfoList.
        int pos = rvCardBag.getChildAdapterPosition(view);
        CardInfo cardInfo = cardInfoList.get(pos);
        LogUtils.d("cardInfo :"+cardInfo.toString());
        Bundle bundle = new Bundle();
        // The card is passed whole as a Serializable under the key "cardInfo".
        bundle.putSerializable("cardInfo", cardInfo);
        JumpUtil.go(this,CardEditActivity.class,bundle);
    }

    //卡包  适配器
    public class CardBagAdapter extends RecyclerView.Adapter<CardBagViewHolder>{
        private List<CardInfo> cardInfos;

        public CardBagAdapter(List<CardInfo> cardInfos) {
            this.cardInfos = cardInfos;
        }

        @NonNull
        @Override
        public CardBagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CardBagActivity.this).inflate(R.layout.item_cardbag, parent, false);
            return new CardBagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CardBagViewHolder holder, int position) {
            if (cardInfos != null){
                holder.tv_card_name.setText(cardInfos.get(position).getCardName());
                //设置卡片背景图片
                switch (cardInfos.get(position).getBgID()){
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
                    default:
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed in at construction.
            return cardInfos.size();
        }
    }

    //卡包 view holder
    public class CardBagViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_name;
        private final ImageView iv_card_bg;
        private final ConstraintLayout cl_item;

        public CardBagViewHolder(@NonNull View itemView) {
            super(itemView);
            // cl_item is looked up here like the other two views.
            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            iv_card_bg = itemView.findViewById(R.id.iv_card_bg);
            cl_item = itemView.findViewById(R.id.cl_item);
        }
    }

}
