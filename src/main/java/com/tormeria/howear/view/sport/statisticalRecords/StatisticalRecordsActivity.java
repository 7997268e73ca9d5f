/*
 * Shows a sport type's all-time totals and personal bests in a header, with a month-by-month list
 * below whose rows expand to show that month's workouts. initData reads the type extra, builds one
 * collapsed row per month from the current month back to the fixed start month, and loads the
 * newest month. loadData fetches the totals. showStatisticalRecords writes them into the views and
 * sets the data2/data3 codes that onViewClicked later reads to decide whether a best-value tile
 * opens a replay. Month lists go through getMovementList, whose cache key and target row both come
 * from the shared index field, so index must point at the wanted month before the call and until
 * its response arrives.
 */
package com.tormeria.howear.view.sport.statisticalRecords;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.StatisticalRecordsModel;
import com.tormeria.howear.model.entity.sport.MovementByMonthModel;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.MotionRecordTimeAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.sport.grade.SportGradeActivity;
import com.tormeria.howear.view.sport.map.PathRecordActivity;
import com.tormeria.howear.view.user.BaseADBannerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class StatisticalRecordsActivity extends BaseADBannerActivity implements MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack{

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_totalValueTip)
    TextView tvTotalValueTip;
    @BindView(R.id.tv_totalValue)
    TextView tvTotalValue;
    @BindView(R.id.tv_totalKcal)
    TextView tvTotalKcal;
    @BindView(R.id.tv_totalTip)
    TextView tvTotalTip;
    @BindView(R.id.tv_totalKM)
    TextView tvTotalKM;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_tabValue1)
    ImageView ivTabValue1;
    @BindView(R.id.tv_tabTitle1)
    TextView tvTabTitle1;
    @BindView(R.id.tv_tabValue1)
    TextView tvTabValue1;
    @BindView(R.id.tv_tabTitle2)
    TextView tvTabTitle2;
    @BindView(R.id.tv_tabValue2)
    TextView tvTabValue2;
    @BindView(R.id.tv_tabTitle3)
    TextView tvTabTitle3;
    @BindView(R.id.tv_tabValue3)
    TextView tvTabValue3;
    @BindView(R.id.tv_tabTitle4)
    TextView tvTabTitle4;
    @BindView(R.id.tv_tabValue4)
    TextView tvTabValue4;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private MotionRecordTimeAdapter adapter;
    /**
     * Months, newest first; a month's position here is also its adapter position and the key used
     * by cache and setData.
     */
    private List<MovementByMonthModel> mList;
    /**
     * Workout lists already fetched, keyed by the month's position as a string, so reopening a
     * month skips the network; this class only ever adds entries.
     */
    private Map<String, List<MovementModel>> cache;

    /**
     * Assigned only by a successful totals response; showStatisticalRecords and the tile handlers
     * read it.
     */
    private StatisticalRecordsModel statisticalRecordsModel;
    /**
     * Sport type from the intent; initData folds 2 into 1, so type 2 gets type 1's labels and is
     * requested from the server as 1.
     */
    private int type;
    /**
     * Which best the second tile shows, set by showStatisticalRecords: 1 for distance, 4 for
     * altitude; it stays 0 until totals load, and onViewClicked ignores the tile while it is 0.
     */
    private int data2;
    /**
     * Same for the third tile: 2 for longest duration, 1 for longest distance, 0 before totals
     * load.
     */
    private int data3;

    @Override
    protected int setLayout() {
        return R.layout.activity_statisticalrecords;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        // Folding happens before anything reads the field, so every request from this screen uses
        // 1 for type 2.
        if(type == 2)type = 1;
        mList = new ArrayList();
        cache = new HashMap<>();

        //循环日期-添加时间轴数据
        Date end = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy-MM-01"),"yyyy-MM-dd");
        Date start = DateSupport.String2Data("2020-5-1","yyyy-MM-dd");
        // Inclusive bound: the start month itself gets a row. For example, if the current month is
        // three months after the start month, four rows are added, newest first.
        while(end.getTime() >= start.getTime()){
            // Each row starts collapsed and carries its first-day timestamp in milliseconds;
            // getMovementList later sends it in seconds.
            mList.add(new MovementByMonthModel(DateSupport.toString(end,"yyyy-MM"),false,end.getTime()));
            end = new Date(DateSupport.addMonth(end.getTime(),-1));
        }

        adapter = new MotionRecordTimeAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        //获得 本月 运动记录
        if(!mList.isEmpty()){
            getMovementList(mList.get(0));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTotalValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvTotalKcal.setTypeface(MyApp.getNumberTypefaceXi());
        tvTotalKM.setTypeface(MyApp.getNumberTypefaceXi());
        tvCount.setTypeface(MyApp.getNumberTypefaceXi());

        tvTabValue1.setTypeface(MyApp.getNumberTypefaceXi());
        tvTabValue2.setTypeface(MyApp.getNumberTypefaceXi());
        tvTabValue3.setTypeface(MyApp.getNumberTypefaceXi());
        tvTabValue4.setTypeface(MyApp.getNumberTypefaceXi());


        tv1.setText(StringDao.getString("sport_leijixiaohao"));
        tv2.setText(StringDao.getString("sport_leijicishu"));

        LeoSupport.fullScreen(activity,true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        int width = Get.getWindowWidth(activity);
        // Keeps the header at a 1125:900 width-to-height ratio; a 1080 px wide window gives 900 *
        // 1080 / 1125 = 864 px.
        LeoSupport.setParams(rlTop,ViewGroup.LayoutParams.MATCH_PARENT,900 * width / 1125);

        // Unit 1 picks the metric label keys and any other unit the imperial ones. Type 5 turns
        // the third tile into longest distance and the total-time tip into total mileage. Types
        // outside 1–5 keep the layout's own titles.
        switch (type){
            case 1:
            case 2:
                mTopBar.setTitle(StringDao.getString("sport_paobujilu"));
                tvTotalValueTip.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_leijijuligongli":"sport_leijijuliyingli"));
                tvTotalTip.setText(StringDao.getString("sport_leijiyongshi"));
                tvTabTitle1.setText(StringDao.getString("sport_dangqianpaobudengji"));
                tvTabTitle2.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_dancizuiyuanjuligongli":"sport_dancizuiyuanjuliyingli"));
                tvTabTitle3.setText(StringDao.getString("sport_dangcizuichangyongshi"));
                tvTabTitle4.setText(StringDao.getString("sport_dancizuigaoreliangqianka"));
                break;
            case 3:
                mTopBar.setTitle(StringDao.getString("sport_buxingjilu"));
                tvTotalValueTip.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_leijijuligongli":"sport_leijijuliyingli"));
                tvTotalTip.setText(StringDao.getString("sport_leijiyongshi"));
                tvTabTitle1.setText(StringDao.getString("sport_dangqianzouludengji"));
                tvTabTitle2.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_dancizuiyuanjuligongli":"sport_dancizuiyuanjuliyingli"));
                tvTabTitle3.setText(StringDao.getString("sport_dangcizuichangyongshi"));
                tvTabTitle4.setText(StringDao.getString("sport_dancizuigaoreliangqianka"));
                break;
            case 4:
                mTopBar.setTitle(StringDao.getString("sport_qixingjilu"));
                tvTotalValueTip.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_leijijuligongli":"sport_leijijuliyingli"));
                tvTotalTip.setText(StringDao.getString("sport_leijiyongshi"));
                tvTabTitle1.setText(StringDao.getString("sport_dangqianqixingdengji"));
                tvTabTitle2.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_dancizuiyuanjuligongli":"sport_dancizuiyuanjuliyingli"));
                tvTabTitle3.setText(StringDao.getString("sport_dangcizuichangyongshi"));
                tvTabTitle4.setText(StringDao.getString("sport_dancizuigaoreliangqianka"));
                break;
            case 5:
                mTopBar.setTitle(StringDao.getString("sport_pashanjilu"));
                tvTotalValueTip.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_leijipashengmi":"sport_leijipashengyingchi"));
                tvTotalTip.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_leijilichenggongli":"sport_leijilichengyingli"));
                tvTabTitle1.setText(StringDao.getString("sport_dangqianpashandengji"));
                tvTabTitle2.setText(StringDao.getString("sport_dancizuigaopasheng"));
                tvTabTitle3.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_dancizuiyuanjuligongli":"sport_dancizuiyuanjuliyingli"));
                tvTabTitle4.setText(StringDao.getString("sport_dancizuigaoreliangqianka"));
                break;
        }
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the dialog, so it never stays up after the response.
        LoadingDialog.showLoading(context);
        new UserNet().getStatisticalRecords(type, new UserNet.OnGetStatisticalRecordsCallBack() { //获得运动记录统计数据
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(StatisticalRecordsModel model) {
                // Stored before showStatisticalRecords runs, because that method reads the field
                // rather than taking a parameter.
                statisticalRecordsModel = model;
                LoadingDialog.dismissLoading();
                showStatisticalRecords();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }
            @Override
            public void onClickMenu() {
                share();
            }
        });
    }

    /**
     * Tile 1 always opens the grade screen. Tiles 2–4 open a replay of the matching best record,
     * and only when the tile shows a real value.
     */
    @OnClick({R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_menu1:
                bundle = new Bundle();
                bundle.putInt("type",type);
                JumpUtil.go(activity, SportGradeActivity.class, bundle);
                break;
            case R.id.ll_menu2:
                // The "--" check also catches the "--:--:--" placeholder used for durations.
                if(tvTabValue2.getText().toString().contains("--"))return; //无数据不跳转
                if(data2 != 1 && data2 != 4)return;//只有距离跟海拔才能回放
                bundle = new Bundle();
                bundle.putInt("movementType",type);
                // maxType tells the replay screen which best to look up, and maxValue passes that
                // best as a string.
                bundle.putInt("maxType",data2);
                if(data2 == 1){
                    bundle.putString("maxValue",String.valueOf(statisticalRecordsModel.getMaxDistance()));
                }else if(data2 == 4){
                    bundle.putString("maxValue",String.valueOf(statisticalRecordsModel.getMaxAltitude()));
                }
                JumpUtil.go(activity, PathRecordActivity.class, bundle);
                break;
            case R.id.ll_menu3:
                if(tvTabValue3.getText().toString().contains("--"))return; //无数据不跳转
                if(data3 != 1 && data3 != 2)return; //只有距离跟时间才能回放
                bundle = new Bundle();
                bundle.putInt("movementType",type);
                bundle.putInt("maxType",data3);
                if(data3 == 2){
                    bundle.putString("maxValue",String.valueOf(statisticalRecordsModel.getMaxMotionDuration()));
                }else if(data3 == 1){
                    bundle.putString("maxValue",String.valueOf(statisticalRecordsModel.getMaxDistance()));
                }
                JumpUtil.go(activity, PathRecordActivity.class, bundle);
                break;
            case R.id.ll_menu4:
                // Tile 4 always means highest calories, so it sends the fixed code 3 with no data
                // check beyond the placeholder.
                if(tvTabValue4.getText().toString().contains("--"))return;
                bundle = new Bundle();
                bundle.putInt("movementType",type);
                bundle.putInt("maxType",3);
                bundle.putString("maxValue",String.valueOf(statisticalRecordsModel.getMaxConsumeKcal()));
                JumpUtil.go(activity, PathRecordActivity.class, bundle);
                break;
        }
    }


    private void showStatisticalRecords() {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                // The distance goes through Km2Mile and is shown with two decimals, the same as
                // the longest distance on tile 2.
                tvTotalValue.setText(String.format("%.2f",UnitConvertUtils.getInstance().Km2Mile(statisticalRecordsModel.getSumDistance())));
                // Total seconds are split into whole hours plus a remainder formatted as mm:ss, so
                // hours can pass 24: 93784 s gives 26 h and 184 s, shown as "26:03:04".
                int hours = statisticalRecordsModel.getSumMotionDuration() / 3600;
                int remainingTime = statisticalRecordsModel.getSumMotionDuration() % 3600;
                tvTotalKM.setText(hours + ":" + CommonUtil.toString(new Date(remainingTime * 1000),"mm:ss"));
                tvTabValue2.setText(statisticalRecordsModel.getMaxDistance() == 0  ? "--":String.format("%.2f",UnitConvertUtils.getInstance().Km2Mile(statisticalRecordsModel.getMaxDistance())));
                data2 = 1;
                // A zero best duration shows the placeholder that onViewClicked treats as no data.
                tvTabValue3.setText(statisticalRecordsModel.getMaxMotionDuration() == 0 ? "--:--:--":CommonUtil.toString(new Date(statisticalRecordsModel.getMaxMotionDuration() * 1000),"HH:mm:ss"));
                data3 = 2;
                break;
            case 5:
                // Climbing shows total ascent with one decimal in the main figure and total
                // distance in the tvTotalKM slot, matching the mileage tip set in initViews.
                tvTotalValue.setText(String.format("%.1f",UnitConvertUtils.getInstance().Meter2Foot(statisticalRecordsModel.getSumAltitude())));
                tvTotalKM.setText(String.format("%.1f",UnitConvertUtils.getInstance().Km2Mile(statisticalRecordsModel.getSumDistance())));
                // Best altitude is shown as received, without unit conversion.
                tvTabValue2.setText(statisticalRecordsModel.getMaxAltitude() == 0  ? "--":String.valueOf(statisticalRecordsModel.getMaxAltitude()));
                data2 = 4;
                tvTabValue3.setText(statisticalRecordsModel.getMaxDistance() == 0  ? "--":String.format("%.2f",UnitConvertUtils.getInstance().Km2Mile(statisticalRecordsModel.getMaxDistance())));
                data3 = 1;
                break;
        }
        // The cast truncates, so 123.9 kcal shows as "123".
        tvTotalKcal.setText(String.valueOf((int)statisticalRecordsModel.getSumConsumeKcal()));
        tvCount.setText(String.valueOf(statisticalRecordsModel.getCount()));
        ImageUtil.load(activity,statisticalRecordsModel.getGradeLevelUrl(),ivTabValue1);
        tvTabValue1.setText(statisticalRecordsModel.getGradeLevel());
        // These last lines are shared by every type, including any type the switch above does not
        // handle.
        tvTabValue4.setText(statisticalRecordsModel.getMaxConsumeKcal() == 0 ? "--" : String.valueOf(statisticalRecordsModel.getMaxConsumeKcal()));
    }

    private void share() {
    }

    /**
     * Position of the month being loaded. onSuccess reads this field when the response arrives
     * rather than capturing it at call time.
     */
    private int index = 0;
    public void getMovementList(MovementByMonthModel model){
        // The cache is looked up by index, not by the model; the model supplies only its timestamp
        // for the request.
        if(cache.containsKey(String.valueOf(index))){
            setData(index, cache.get(String.valueOf(index)));
        }else{
            LoadingDialog.showLoading(context);
            // The month's timestamp is sent in seconds.
            new HealthNet().getMovementList(type, model.getTimestamp() / 1000L, new HealthNet.OnGetMovementListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                }

                @Override
                public void onSuccess(List<MovementModel> list) {
                    // Cached before setData so a later reopen of the same row is served locally.
                    cache.put(String.valueOf(index),list);
                    LoadingDialog.dismissLoading();
                    setData(index, list);
                }
            });
        }
    }

    @Override
    public void onClickTitle(int position) {
        // The local type shadows the field; it holds the inverse of the tapped row's show flag, so
        // true means the row is collapsed and should open.
        boolean type = false;
        for (int i = 0, size = mList.size(); i <size ; i++) {
            if(i == position){
                type = !mList.get(i).isShow();
            }
        }
        if(type){
            // index is set before loading because getMovementList and its callback both read it.
            index = position;
            getMovementList(mList.get(position));
        }else{
            // Collapsing only clears the flag; the row's items stay, and the cached list is reused
            // on the next expand.
            mList.get(position).setShow(type);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClickItem(int position, MovementModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("movementType",model.getMovementType());
        bundle.putString("syncId",model.getSyncId());
        JumpUtil.go(activity,PathRecordActivity.class,bundle);
    }

    /**
     * Marks the row expanded, attaches its workouts and refreshes only that row.
     */
    private void setData(int index, List<MovementModel> list){
        mList.get(index).setShow(true);
        mList.get(index).setItem(list);
        adapter.notifyItemChanged(index);
    }

}
