/*
 * Fills one list row per MovementModel: distance with a unit label, a source icon and a sport
 * icon, the duration as h:mm:ss, whole kilocalories, the day as MM/dd, and a forward arrow. The
 * source type "1" or "2" drives both icon choices, the arrow's visibility and whether a click is
 * forwarded. MotionRecordTimeAdapter creates one of these per expanded month and passes its own
 * callback, so item clicks reach the same listener as month-title clicks. Views come from
 * MainHolder, which Butter Knife fills from item_motionrecorditem.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;

import java.util.Date;
import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;
import leo.work.support.support.common.DateSupport;

public class MotionRecordItemAdapter extends BaseListViewAdapter<MovementModel, MotionRecordItemAdapter.MainHolder> {
    /**
     * Context passed to ImageUtil.load for every icon in the row.
     */
    private Activity activity;
    /**
     * Shared with the parent month adapter; only onClickItem is called from here.
     */
    private MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack;

    public MotionRecordItemAdapter(Context context, Activity activity, List<MovementModel> list,
                                   MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }


    @Override
    protected MainHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, final int position, final MovementModel movementModel) {
        // Uses the app's number typeface for the distance text.
        holder.tvTitle.setTypeface(MyApp.getNumberTypefaceXi());
        // Two decimals and a space, then the label: "unit_gongli" when getUnit() is 1, otherwise
        // "mile". For example, a converted value of 5 gives "5.00 " plus that label. String.format
        // uses the default locale here, so the decimal separator can be a comma.
        holder.tvTitle.setText(String.format("%.2f %s", UnitConvertUtils.getInstance().Km2Mile(movementModel.getDistance()), StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile")));
        LogUtils.d("数据来源类型：" + movementModel.getFromType());
        // "1": recorded on the phone, "2": recorded on the device
        switch (movementModel.getFromType()) {
            case "1":
                ImageUtil.load(activity, R.drawable.annal_phone, holder.ivDevice);
                // Phone records use movement types 1 to 5. Any other type loads nothing into
                // ivType.
                switch (movementModel.getMovementType()) {
                    case 1:
                        ImageUtil.load(activity, R.drawable.indoor, holder.ivType);
                        break;
                    case 2:
                        ImageUtil.load(activity, R.drawable.image_home_sport_show, holder.ivType);
                        break;
                    case 3:
                        ImageUtil.load(activity, R.drawable.walk, holder.ivType);
                        break;
                    case 4:
                        ImageUtil.load(activity, R.drawable.ride, holder.ivType);
                        break;
                    case 5:
                        ImageUtil.load(activity, R.drawable.alpinism, holder.ivType);
                        break;
                }
                break;
            // Device records use movement types 16 to 45. Each drawable name carries the type in
            // hex: 16 maps to ic_sport_0x10 and 26 to ic_sport_0x1a. Type 30 has no case, and a
            // type with no case loads nothing into ivType.
            case "2":
                ImageUtil.load(activity, R.drawable.device, holder.ivDevice);
                switch (movementModel.getMovementType()) {
                    case 16:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x10, holder.ivType);
                        break;
                    case 17:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x11, holder.ivType);
                        break;
                    case 18:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x12, holder.ivType);
                        break;
                    case 19:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x13, holder.ivType);
                        break;
                    case 20:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x14, holder.ivType);
                        break;
                    case 21:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x15, holder.ivType);
                        break;
                    case 22:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x16, holder.ivType);
                        break;
                    case 23:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x17, holder.ivType);
                        break;
                    case 24:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x18, holder.ivType);
                        break;
                    case 25:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x19, holder.ivType);
                        break;
                    case 26:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x1a, holder.ivType);
                        break;
                    case 27:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x1b, holder.ivType);
                        break;
                    case 28:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x1c, holder.ivType);
                        break;
                    case 29:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x1d, holder.ivType);
                        break;
                    case 31:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x1f, holder.ivType);
                        break;
                    case 32:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x20, holder.ivType);
                        break;
                    case 33:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x21, holder.ivType);
                        break;
                    case 34:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x22, holder.ivType);
                        break;
                    case 35:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x23, holder.ivType);
                        break;
                    case 36:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x24, holder.ivType);
                        break;
                    case 37:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x25, holder.ivType);
                        break;
                    case 38:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x26, holder.ivType);
                        break;
                    case 39:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x27, holder.ivType);
                        break;
                    case 40:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x28, holder.ivType);
                        break;
                    case 41:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x29, holder.ivType);
                        break;
                    case 42:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x2a, holder.ivType);
                        break;
                    case 43:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x2b, holder.ivType);
                        break;
                    case 44:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x2c, holder.ivType);
                        break;
                    case 45:
                        ImageUtil.load(activity, R.drawable.ic_sport_0x2d, holder.ivType);
                        break;
                }
                break;
        }


        // The duration is in seconds. hour takes the whole hours. min holds the leftover seconds,
        // not minutes, and that leftover is rendered as a Date's mm:ss. For example, 3725 gives
        // hour 1 and min 125; Date(125000) formats as "02:05", so the text is "1:02:05". Hours are
        // not zero-padded, so 300 seconds shows as "0:05:00".
        long totalSecond = movementModel.getMotionDuration();
        int hour = (int) (totalSecond / 3600);
        // At most 3599, so min * 1000 stays within int range.
        int min = (int) (totalSecond % 3600);

        holder.tvDuration.setText(hour + ":" + CommonUtil.toString(new Date(min * 1000), "mm:ss"));

        // The cast truncates, not rounds: 123.9 kcal shows as "123" followed by the localized
        // unit.
        holder.tvKcal.setText(String.format("%s %s", ((int) movementModel.getConsumeKcal()), StringDao.getString("home_qianka")));
        // createTime is in seconds; multiplying by 1000L gives milliseconds for the date
        // formatter.
        holder.tvTime.setText(DateSupport.toString(movementModel.getCreateTime() * 1000L, "MM/dd"));
        // The arrow appears only for phone records. INVISIBLE keeps the arrow's space in the
        // layout, so device rows stay aligned.
        holder.ivGo.setVisibility(movementModel.getFromType().equals("1") ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The whole row is clickable, but only phone records ("1") reach onClickItem. Device rows
     * ignore the tap, which matches their hidden arrow.
     */
    @Override
    protected void initListener(MainHolder holder, final int position, final MovementModel movementModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (movementModel.getFromType().equals("1")) {
                    callBack.onClickItem(position, movementModel);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        // Row layout; it must contain every id that MainHolder binds.
        return R.layout.item_motionrecorditem;
    }

    /**
     * The field list must match MotionRecordItemAdapter$MainHolder_ViewBinding, which fills and
     * clears these fields.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_device)
        ImageView ivDevice;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_kcal)
        TextView tvKcal;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_go)
        ImageView ivGo;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
