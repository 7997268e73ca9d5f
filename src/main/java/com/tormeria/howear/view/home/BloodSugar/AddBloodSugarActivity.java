/*
 * Adds one blood glucose reading: the user sets a time, a value and a measurement period, then
 * saves it to the server. initData sets the defaults and initViews labels the screen and shows
 * them. Each picker or dialog writes one field (appTime, glucose or type) and then calls showData
 * to refresh the three value rows. On a successful save the new reading is merged into the
 * home-screen summary cached in preferences. Two refresh events are then posted and the screen
 * closes.
 */
package com.tormeria.howear.view.home.BloodSugar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.tormeria.howear.biz.DeviceBiz;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.howear.model.HomeFeatures.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.RefreshBloodSugarEvent;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.dialog.SetBloodSugarDialog;
import com.tormeria.howear.view.dialog.SetObjectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class AddBloodSugarActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_save)
    Button btnSave;
    private SetBloodSugarDialog bloodSugarDialog;
    private TimePickerView timePickerView;


    /**
     * Stored in whole seconds since the epoch and multiplied by 1000 wherever milliseconds are
     * needed, e.g. 1700000000 s becomes 1700000000000 ms for display and for the picker.
     */
    private long appTime;
    private float glucose;//血糖值
    private int type;//测量时段，1~8 对应 tip_21_0427_22 ~ tip_21_0427_29


    @Override
    protected int setLayout() {
        return R.layout.activity_addbloodsugar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Integer division drops the millisecond part, so the saved reading has second precision.
        appTime = System.currentTimeMillis() / 1000;
        // These defaults are what showData first shows when initViews calls it: value "5.80" and
        // period 1.
        glucose = 5.8f;
        type = 1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        mTopBar.setTitle(StringDao.getString("tip_21_0427_16"));

        tv1.setText(StringDao.getString("tip_21_0427_17"));
        tv2.setText(StringDao.getString("qinyou_shijian_time"));
        tv3.setText(StringDao.getString("tip_21_0427_18"));
        tv4.setText(StringDao.getString("tip_21_0427_19"));
        tv5.setText(StringDao.getString("tip_21_0427_20"));
        tv6.setText(StringDao.getString("tip_21_0427_21"));

        btnSave.setText(StringDao.getString("set_baocun"));

        showData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                AddBloodSugarActivity.this.finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @OnClick({R.id.btn_save, R.id.ll_time, R.id.ll_value, R.id.ll_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                setGlucoseData();
                break;
            case R.id.ll_time:
                showTimePickerView();
                break;
            case R.id.ll_value:
                showSetBloodSugarDialog();
                break;
            case R.id.ll_type:
                // The eight labels are listed in the same order as type 1..8. The dialog takes a
                // zero-based preselected index, so type - 1 is passed, e.g. type 3 preselects
                // index 2.
                SetObjectDialog.show(context, new String[]{
                        StringDao.getString("tip_21_0427_22")
                        , StringDao.getString("tip_21_0427_23")
                        , StringDao.getString("tip_21_0427_24")
                        , StringDao.getString("tip_21_0427_25")
                        , StringDao.getString("tip_21_0427_26")
                        , StringDao.getString("tip_21_0427_27")
                        , StringDao.getString("tip_21_0427_28")
                        , StringDao.getString("tip_21_0427_29")
                }, "", type - 1, new SetObjectDialog.OnSetObjectDialogCallBack() {
                    @Override
                    public void onSelect(int position) {
                        // Converts the zero-based position back to the 1..8 range that showData
                        // and the upload expect.
                        type = position + 1;
                        showData();
                    }
                });
                break;
        }
    }

    //UI
    private void showData() {
        // appTime is in seconds, so it is scaled to milliseconds before formatting to minute
        // precision.
        tvTime.setText(DateSupport.toString(appTime * 1000, "yyyy-MM-dd HH:mm"));
        // String.format without a Locale uses the default locale, so the decimal separator can be
        // a comma, e.g. "5,80".
        tvValue.setText(String.format("%.2f", glucose));
        // A type outside 1..8 matches no case and leaves tvType showing its previous text.
        switch (type) {
            case 1:
                tvType.setText(StringDao.getString("tip_21_0427_22"));
                break;
            case 2:
                tvType.setText(StringDao.getString("tip_21_0427_23"));
                break;
            case 3:
                tvType.setText(StringDao.getString("tip_21_0427_24"));
                break;
            case 4:
                tvType.setText(StringDao.getString("tip_21_0427_25"));
                break;
            case 5:
                tvType.setText(StringDao.getString("tip_21_0427_26"));
                break;
            case 6:
                tvType.setText(StringDao.getString("tip_21_0427_27"));
                break;
            case 7:
                tvType.setText(StringDao.getString("tip_21_0427_28"));
                break;
            case 8:
                tvType.setText(StringDao.getString("tip_21_0427_29"));
                break;
        }
    }

    //上传血糖数据
    private void setGlucoseData() {
        // The loading dialog is dismissed in both onSuccess and onFail.
        LoadingDialog.showLoading(context);
        // Sends the field values as they are when Save is tapped; later picker changes do not
        // affect this request.
        new HealthNet().setGlucoseData(appTime, glucose, type, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                try {
                    // Any exception in this block, such as a null summary bean, is swallowed. The
                    // cache is then left unchanged, but the events below are still posted and the
                    // screen still closes.
                    BloodGlucoseDataInfoBean bloodGlucoseDataInfoBean = DeviceBiz.getBloodGlucoseCase();
                    List<BloodGlucoseDataInfoBean.ListBean> list = bloodGlucoseDataInfoBean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    BloodGlucoseDataInfoBean.ListBean bean = new BloodGlucoseDataInfoBean.ListBean();
                    bean.setX(appTime);
                    bean.setY(glucose);
                    list.add(bean);
                    // Sorts ascending by x, the reading time in seconds. Collections.sort is
                    // stable, so readings with equal times keep their previous relative order.
                    Collections.sort(list, new Comparator<BloodGlucoseDataInfoBean.ListBean>() {
                        @Override
                        public int compare(BloodGlucoseDataInfoBean.ListBean o1, BloodGlucoseDataInfoBean.ListBean o2) {
                            if (o1.getX() > o2.getX()) {
                                return 1;
                            } else if (o1.getX() < o2.getX()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    //只保留最近的3条
                    list = list.subList(Math.max(0, list.size() - 3), list.size());
                    // subList keeps at most the last three entries. With 5 entries, max(0, 5 - 3)
                    // = 2 keeps indices 2..4; with 2 entries, max(0, -1) = 0 keeps both.
                    bloodGlucoseDataInfoBean.setList(list);
                    // After the ascending sort the last element holds the latest time. Its y and x
                    // become the summary's nearest glucose value and its time.
                    BloodGlucoseDataInfoBean.ListBean listBean = list == null || list.isEmpty() ? null : list.get(list.size() - 1);
                    bloodGlucoseDataInfoBean.setNearGlucose(listBean == null ? 0 : listBean.getY());
                    bloodGlucoseDataInfoBean.setNearGlucoseAppTime(listBean == null ? 0 : listBean.getX());
                    // The whole summary bean is stored as one Gson JSON string under this key.
                    PreferencesUtils.putString("home_blood_sugar_json_string", new Gson().toJson(bloodGlucoseDataInfoBean));
                } catch (Exception ignored) {
                }
                // Posted whether or not the cache update above succeeded, so listeners refresh in
                // either case.
                EventBus.getDefault().post(new RefreshBloodSugarEvent());
                EventBus.getDefault().post(new RefreshHomeEvent());
                LoadingDialog.dismissLoading();
                AddBloodSugarActivity.this.finish();
            }

            @Override
            public void onFail(int code, String message) {
                // The screen stays open with the chosen values, so the user can tap Save again.
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }
        });
    }

    /**
     * Dismisses any earlier dialog before building a new one seeded with the current glucose, so
     * only one is ever showing.
     */
    private void showSetBloodSugarDialog() {
        if (bloodSugarDialog != null) {
            bloodSugarDialog.dismiss();
        }
        bloodSugarDialog = new SetBloodSugarDialog(context, glucose);
        bloodSugarDialog.setCallBack(new SetBloodSugarDialog.OnSetWeightCallBack() {
            @Override
            public void onSelectWeight(float value) {
                // The chosen value replaces glucose and is shown at two decimals by showData.
                glucose = value;
                showData();
            }
        });
        bloodSugarDialog.show();
    }

    /**
     * Opens a date-time picker at the current appTime and writes the chosen time back to appTime.
     */
    public void showTimePickerView() {
        // Dismisses any earlier picker before replacing it with a new one.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts milliseconds to seconds, dropping the sub-second part.
                appTime = date.getTime() / 1000;
                showData();
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();

        // Seeds the picker with the current appTime so it opens on the value shown in tvTime.
        Calendar calendar = DateSupport.Date2Calendar(new Date(appTime * 1000));
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

}
