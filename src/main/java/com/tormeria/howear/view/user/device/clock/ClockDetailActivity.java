/*
 * Screen for creating or editing one alarm clock. It reads an optional ClockModel, a mac string
 * and a list position from the launching Intent, and shows hour and minute wheels, eight repeat
 * check boxes and a tip field. The edited model goes back to the caller through setResult.
 * initData has to run before initViews, because the wheel adapters and their preselected items
 * come from the lists it builds. initViews parses the repeat string and getClockModel rebuilds it
 * in the same layout, and onBackPressed compares against the JSON snapshot taken in initData to
 * detect unsaved edits.
 */
package com.tormeria.howear.view.user.device.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mWheelViewHour)
    WheelView mWheelViewHour;
    @BindView(R.id.mWheelViewMin)
    WheelView mWheelViewMin;

    @BindView(R.id.mCheckBoxNone)
    CheckBox mCheckBoxNone;
    @BindView(R.id.mCheckBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.mCheckBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.mCheckBox3)
    CheckBox mCheckBox3;
    @BindView(R.id.mCheckBox4)
    CheckBox mCheckBox4;
    @BindView(R.id.mCheckBox5)
    CheckBox mCheckBox5;
    @BindView(R.id.mCheckBox6)
    CheckBox mCheckBox6;
    @BindView(R.id.mCheckBox7)
    CheckBox mCheckBox7;

    @BindView(R.id.et_tip)
    EditText etTip;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.ll_save)
    LinearLayout llSave;


    private String mac;
    /**
     * Index of the edited clock in the caller's list, 0 when the extra is absent; it is sent back
     * on delete and on confirmed save.
     */
    private int position;
    /**
     * Gson JSON of the clock passed in, taken once in initData; it stays null for a new clock, so
     * onBackPressed then finishes without asking.
     */
    private String jsonData;

    /**
     * Zero-padded labels whose index equals their value ("00" at 0 up to "23" at 23), so a wheel
     * index can be set straight from an hour or minute number and read back the same way.
     */
    private List<String> listHour;
    private List<String> listMin;
    /**
     * Null means a new clock is being created; this choice selects the branches in initViews, the
     * delete click and the save click.
     */
    private ClockModel clockModel;

    /**
     * Kept so that a second call to showCommonBottomTipDialog can dismiss the previous dialog
     * before opening another.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_clockdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the bus stops delivering to a destroyed
        // screen.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        clockModel = (ClockModel) getIntent().getSerializableExtra("clockModel");
        position = getIntent().getIntExtra("position", 0);
        if (clockModel != null) {
            // Snapshot of the clock as received, before any edits, used by onBackPressed to tell
            // whether anything changed.
            jsonData = new Gson().toJson(clockModel);
        }

        listHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Locale.ENGLISH keeps the digits ASCII, so getClockModel can parse them back with
            // Float.valueOf.
            listHour.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        listMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            listMin.add(String.format(Locale.ENGLISH, "%02d", i));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("clock_bianjinaozhong"));

        mCheckBoxNone.setText(StringDao.getString("clock_buchongfu"));
        etTip.setHint(StringDao.getString("clock_zaicishurubiaoqian"));

        tv1.setText(StringDao.getString("clock_shanchu"));
        tv2.setText(StringDao.getString("assistant_baocun"));


        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mWheelViewHour.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelViewHour.setTextColorOut(getResources().getColor(R.color.textBlack));
        mWheelViewHour.setTextSize(30f);
        mWheelViewHour.setCyclic(false);
        mWheelViewHour.setDividerColor(getResources().getColor(R.color.transp));
        mWheelViewHour.setAdapter(new ArrayWheelAdapter(listHour));

        mWheelViewMin.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelViewMin.setTextColorOut(getResources().getColor(R.color.textBlack));
        mWheelViewMin.setTextSize(30f);
        mWheelViewMin.setCyclic(false);
        mWheelViewMin.setDividerColor(getResources().getColor(R.color.transp));
        mWheelViewMin.setAdapter(new ArrayWheelAdapter(listMin));


        mCheckBox1.setText(CommonUtil.getWeekStr(1, context));
        mCheckBox2.setText(CommonUtil.getWeekStr(2, context));
        mCheckBox3.setText(CommonUtil.getWeekStr(3, context));
        mCheckBox4.setText(CommonUtil.getWeekStr(4, context));
        mCheckBox5.setText(CommonUtil.getWeekStr(5, context));
        mCheckBox6.setText(CommonUtil.getWeekStr(6, context));
        mCheckBox7.setText(CommonUtil.getWeekStr(7, context));

        if (clockModel != null) {
            mWheelViewHour.setCurrentItem(clockModel.getHour());
            mWheelViewMin.setCurrentItem(clockModel.getMin());
            etTip.setText(clockModel.getTip());

            // Repeat string: "no repeat" flag first, then days 7 down to 1
            for (int i = 0, length = clockModel.getRepeat().length(); i < length; i++) {
                // Only "1" checks a box and any other character unchecks it. Indexes past 7 match
                // no case and are ignored, and a string shorter than 8 leaves the remaining boxes
                // as they were. Example: "00100010" checks day 6 (index 2) and day 2 (index 6).
                String bit = clockModel.getRepeat().substring(i, i + 1);
                switch (i) {
                    case 0:
                        mCheckBoxNone.setChecked(bit.equals("1"));
                        break;
                    case 1:
                        mCheckBox7.setChecked(bit.equals("1"));
                        break;
                    case 2:
                        mCheckBox6.setChecked(bit.equals("1"));
                        break;
                    case 3:
                        mCheckBox5.setChecked(bit.equals("1"));
                        break;
                    case 4:
                        mCheckBox4.setChecked(bit.equals("1"));
                        break;
                    case 5:
                        mCheckBox3.setChecked(bit.equals("1"));
                        break;
                    case 6:
                        mCheckBox2.setChecked(bit.equals("1"));
                        break;
                    case 7:
                        mCheckBox1.setChecked(bit.equals("1"));
                        break;
                }
            }
        } else {
            Date date = new Date();
            // A new clock starts at the current time; for example "09" parses to 9, which is also
            // the index of "09" in listHour.
            mWheelViewHour.setCurrentItem(Integer.valueOf(DateSupport.toString(date, "HH")));
            mWheelViewMin.setCurrentItem(Integer.valueOf(DateSupport.toString(date, "mm")));
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        // The back arrow goes through onBackPressed, so the unsaved-change check also applies to
        // it; the menu callback does nothing.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        // All eight boxes share one listener, which keeps the "no repeat" box and the day boxes
        // mutually exclusive.
        mCheckBoxNone.setOnCheckedChangeListener(this);
        mCheckBox1.setOnCheckedChangeListener(this);
        mCheckBox2.setOnCheckedChangeListener(this);
        mCheckBox3.setOnCheckedChangeListener(this);
        mCheckBox4.setOnCheckedChangeListener(this);
        mCheckBox5.setOnCheckedChangeListener(this);
        mCheckBox6.setOnCheckedChangeListener(this);
        mCheckBox7.setOnCheckedChangeListener(this);

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an existing clock, the result carries only the position and no clockModel.
                // For a new clock the screen closes without setting a result.
                if (clockModel != null) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing clock needs confirmation before saving. A new clock is returned at
                // once, with no position extra.
                if (clockModel != null) {
                    showCommonBottomTipDialog();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("clockModel", getClockModel());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void showCommonBottomTipDialog() {
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context
                , ""
                , StringDao.getString("dialog_tip1")
                , new String[]{StringDao.getString("help_quxiao"), StringDao.getString("assistant_baocun")});
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // A confirmed save returns both the model rebuilt from the current inputs and the
                // original position.
                Intent intent = new Intent();
                intent.putExtra("clockModel", getClockModel());
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            // Cancelling leaves the screen open with the edits intact.
            @Override
            public void onFail() {
            }
        });
        commonBottomTipDialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked(false) calls below re-enter this method with isChecked false and return
        // at once, so there is no loop. Unchecking a box never rechecks another, so all eight can
        // end up unchecked, which encodes as "00000000".
        switch (buttonView.getId()) {
            case R.id.mCheckBoxNone:
                if (!isChecked) return;
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(false);
                mCheckBox7.setChecked(false);
                break;
            case R.id.mCheckBox1:
            case R.id.mCheckBox2:
            case R.id.mCheckBox3:
            case R.id.mCheckBox4:
            case R.id.mCheckBox5:
            case R.id.mCheckBox6:
            case R.id.mCheckBox7:
                if (!isChecked) return;
                mCheckBoxNone.setChecked(false);
                break;
        }
    }

    private ClockModel getClockModel() {
        // The wheel index selects a label such as "07", and Float.valueOf("07").intValue() gives
        // 7.
        int hour = Float.valueOf(listHour.get(mWheelViewHour.getCurrentItem())).intValue();
        int min = Float.valueOf(listMin.get(mWheelViewMin.getCurrentItem())).intValue();
        // Builds eight characters in the layout initViews parses: the "no repeat" flag, then days
        // 7 down to 1. Example: days 5 and 1 checked gives "00010001".
        StringBuilder repeat = new StringBuilder();
        repeat.append(mCheckBoxNone.isChecked() ? "1" : "0");
        repeat.append(mCheckBox7.isChecked() ? "1" : "0");
        repeat.append(mCheckBox6.isChecked() ? "1" : "0");
        repeat.append(mCheckBox5.isChecked() ? "1" : "0");
        repeat.append(mCheckBox4.isChecked() ? "1" : "0");
        repeat.append(mCheckBox3.isChecked() ? "1" : "0");
        repeat.append(mCheckBox2.isChecked() ? "1" : "0");
        repeat.append(mCheckBox1.isChecked() ? "1" : "0");
        // The first, sixth and seventh constructor arguments are always true, 0 and false here,
        // whatever the loaded clock held.
        return new ClockModel(true, hour, min, etTip.getText().toString(), repeat.toString(), 0, false);
    }

    /**
     * Delivered on the main thread so the activity can start another screen. Only an event whose
     * type equals the escaped string constant leads to MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            JumpUtil.go(activity, MainActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        // jsonData is empty only for a new clock, and then back closes without a prompt.
        if (Is.isEmpty(jsonData)) {
            finish();
        } else {
            ClockModel cm = getClockModel();
            // Any difference between the whole JSON strings opens the confirm dialog rather than
            // discarding edits silently.
            if (jsonData.equals(new Gson().toJson(cm))) {
                finish();
            } else {
                showCommonBottomTipDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and stops event delivery to this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
