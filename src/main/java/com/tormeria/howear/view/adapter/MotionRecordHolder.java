/*
 * Holds and fills the motion record card, binding its views through ButterKnife. bindData sets the
 * fixed icon, title and number font, and sends card taps to the HomeItemAdapter callback. It then
 * fills the card from the MovementModel carried by the feature model. With no record it shows a
 * placeholder. For feature type 47 it shows an activity image, the activity label with its date,
 * and the distance with its unit.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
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
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

/**
 * Views are looked up by id from the card layout when the holder is constructed.
 */
public class MotionRecordHolder extends ProRecyclerAdapter.ViewHolder {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_defaultImage)
    ImageView ivDefaultImage;
    /**
     * Bound to the tv_tip id, but used as the line that shows the activity label and date.
     */
    @BindView(R.id.tv_tip)
    TextView tv_time;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;


    public MotionRecordHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Call this each time the holder shows a model, since it overwrites the card's state. Taps
     * report the feature model and the position passed here.
     */
    public void bindData(Activity activity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_motionrecord, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_yundongjilv"));
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(model, position);
            }
        });
        // Casting a null object yields null without an exception, so the null check below still
        // catches a model with no movement record.
        MovementModel movementModel = (MovementModel) model.getObject();
        if (model.getObject() == null) {
            tv_time.setText(StringDao.getString("home_tip6"));
            // INVISIBLE keeps the bottom area's space, so the card keeps the same height as when
            // it is filled.
            llBottom.setVisibility(View.INVISIBLE);
            ivDefaultImage.setPadding(30, 30, 30, 30);
            ImageUtil.load(activity, R.mipmap.image_home_sport_hide2, ivDefaultImage);
            tvValue1.setText("--");
            // Unit 1 selects the kilometre label and any other unit the mile label; the value
            // stays "--" either way.
            tvTip1.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        } else {
            // Logs the whole record at debug level before the card is filled.
            LogUtils.d("movementModel:" + movementModel.toString());
            llBottom.setVisibility(View.VISIBLE);
            // For feature type 47 the distance is converted by UnitConvertUtils and formatted with
            // "%.2f". That rounds to two decimals in the default locale, e.g. 3.456 becomes
            // "3.46".
            if (model.getFeaturesType() == 47) {
                ivDefaultImage.setPadding(30, 30, 30, 30);
                // Movement types 1 to 5 each choose an image and a label. The date comes from
                // createTime multiplied by 1000 in long arithmetic, formatted with the yyyy/MM/dd
                // pattern.
                switch (movementModel.getMovementType()) {
                    case 1:
                        ImageUtil.load(activity, R.drawable.indoor, ivDefaultImage);
                        tv_time.setText(String.format("%s %s", StringDao.getString("sport_shineipao"), DateSupport.toString(movementModel.getCreateTime() * 1000L, "yyyy/MM/dd")));
                        break;
                    case 2:
                        ImageUtil.load(activity, R.drawable.image_home_sport_show, ivDefaultImage);
                        tv_time.setText(String.format("%s %s", StringDao.getString("sport_huwaipao"), DateSupport.toString(movementModel.getCreateTime() * 1000L, "yyyy/MM/dd")));
                        break;
                    case 3:
                        ImageUtil.load(activity, R.drawable.walk, ivDefaultImage);
                        tv_time.setText(String.format("%s %s", StringDao.getString("sport_buxing"), DateSupport.toString(movementModel.getCreateTime() * 1000L, "yyyy/MM/dd")));
                        break;
                    case 4:
                        ImageUtil.load(activity, R.drawable.ride, ivDefaultImage);
                        tv_time.setText(String.format("%s %s", StringDao.getString("sport_qixing"), DateSupport.toString(movementModel.getCreateTime() * 1000L, "yyyy/MM/dd")));
                        break;
                    case 5:
                        ImageUtil.load(activity, R.drawable.alpinism, ivDefaultImage);
                        tv_time.setText(String.format("%s %s", StringDao.getString("sport_pashan"), DateSupport.toString(movementModel.getCreateTime() * 1000L, "yyyy/MM/dd")));
                        break;
                }
                //计算单位
                tvValue1.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(movementModel.getDistance())));
                // Unit 1 shows the kilometre label and any other unit the mile label.
                tvTip1.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
            }

        }
    }
}
