/*
 * Refreshes friends' location data from the server, then makes a map screenshot for each location
 * and stores the result in the local database. refreshFriendData snapshots the previous list,
 * fetches new data, and queues one screenshot task per location on the single-thread executor. The
 * callback for the last index saves to the database and hands over to isNullBitmapStringAndAgain.
 * That method retries only the entries still lacking a screenshot, for up to three rounds. If any
 * retry succeeded it calls notifyMapDataSetChanged, which fills the remaining gaps from the
 * snapshot, saves again and posts a UI event; the busy flag keeps a second refresh from starting
 * meanwhile.
 */
package com.tormeria.howear.module.home.tool;

import com.tormeria.howear.biz.SingleThreadBiz;
import com.tormeria.howear.dao.DeviceFeaturesDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.howear.model.event.HomeFriendUiEvent;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.module.friend.ui.fragment.HomeScreenMapFragment;
import com.tormeria.howear.net.FriendNet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapScreenShotTool {

    /**
     * Busy flag: set when a refresh starts and cleared when it ends with no locations, with no
     * screenshot missing, or after the last retry round.
     */
    boolean isRefreshLocationInfo = false;
    /**
     * Counts finished retry rounds; reset to zero whenever the refresh ends.
     */
    private int recursionTime = 0;
    /**
     * Set when a retry round produces a new screenshot; checked and cleared at the end to decide
     * whether notifyMapDataSetChanged runs.
     */
    final boolean[] isHaveNewBitmapString = {false};
    /**
     * Copy of the location list as it was before the current fetch, used as a fallback source of
     * screenshots.
     */
    private final ArrayList<FriendHomeBean.FriendLocationBean> lastLocationBean = new ArrayList<>();


    public void refreshFriendData(HomeScreenMapFragment fragment) {
        // A call made while a refresh is still running is dropped, not queued.
        if (isRefreshLocationInfo) {
            return;
        }
        isRefreshLocationInfo = true;
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean() != null && FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList() != null) {
            // The snapshot must be taken before the server callback replaces the stored home bean.
            lastLocationBean.clear();
            lastLocationBean.addAll(FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList());
        }

        FriendNet.INSTANCE.getFriendBasicInfo((isSuccess, bean) -> {
            if (isSuccess) {
                //判断有无地图截图 没有则更新截图 再刷新地图 更新数据库
                List<FriendHomeBean.FriendLocationBean> locationList = bean.getLocationList();
                FriendTypeCastTool.INSTANCE.setFriendHomeBean(bean);
                if (UserDao.getUser() == null) return null;
                // Each location gets its own task; finalI and bean1 are captured so each callback
                // knows its entry and whether it is the last index, e.g. with 3 locations the
                // callback for index 2 triggers the save and the retry pass.
                if (locationList != null && locationList.size() > 0) {
                    for (int i = 0; i < locationList.size(); i++) {
                        FriendHomeBean.FriendLocationBean bean1 = locationList.get(i);
                        int finalI = i;
                        SingleThreadBiz.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                HomeTools.INSTANCE.saveMapScreenFile(fragment, bean1, bitmapString -> {
                                    if (bitmapString != null) {
                                        bean1.setLocationBitmapString(bitmapString);
                                    }
                                    if (finalI == locationList.size() - 1) {
                                        //数据库保存
                                        DeviceFeaturesDao.changeLocationFeatures(FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList(), UserDao.getUser().getUid());
                                        // Retries over the same list whose entries the callbacks
                                        // have just updated.
                                        isNullBitmapStringAndAgain(locationList, fragment);
                                    }
                                    return null;
                                });
                            }
                        });
                    }
                    // Posted right after queuing the tasks, before any screenshot has finished.
                    EventBus.getDefault().post(new HomeFriendUiEvent(1, bean));
                } else {
                    // A missing or empty list is stored as an empty list so both the database and
                    // the UI are cleared.
                    FriendTypeCastTool.INSTANCE.getFriendHomeBean().setLocationList(new ArrayList<>());
                    DeviceFeaturesDao.changeLocationFeatures(FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList(), UserDao.getUser().getUid());
                    EventBus.getDefault().post(new HomeFriendUiEvent(2, null));
                    isRefreshLocationInfo = false;
                }
            }
            return null;
        });
    }

    /**
     * 判断无截图 重新再加载
     */
    final void isNullBitmapStringAndAgain(List<FriendHomeBean.FriendLocationBean> locationBeanList, HomeScreenMapFragment mapFragment) {
        // Keys are positions in locationBeanList, so a retry can write back to the matching entry.
        HashMap<Integer, FriendHomeBean.FriendLocationBean> notHaveBitmapHash = new HashMap<>();
        for (int i = 0; i < locationBeanList.size(); i++) {
            FriendHomeBean.FriendLocationBean bean = locationBeanList.get(i);
            if (bean.getLocationBitmapString() == null) {
                notHaveBitmapHash.put(i, locationBeanList.get(i));
            }
        }
        int mapSize = notHaveBitmapHash.size();
        if (mapSize == 0) {
            //刷新地图 完成任务
            recursionTime = 0;
            isRefreshLocationInfo = false;
            if (isHaveNewBitmapString[0]) {
                //刷新
                isHaveNewBitmapString[0] = false;
                notifyMapDataSetChanged();
            }
            return;
        }
        // times numbers the queued tasks 1 to mapSize in key order; the callback of the task
        // numbered mapSize closes the round.
        int times = 0;
        for (Integer position : notHaveBitmapHash.keySet()) {
            int finalTimes = ++times;
            SingleThreadBiz.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    HomeTools.INSTANCE.saveMapScreenFile(mapFragment, notHaveBitmapHash.get(position), bitmapString -> {
                        if (bitmapString != null) {
                            isHaveNewBitmapString[0] = true;
                            locationBeanList.get(position).setLocationBitmapString(bitmapString);
                        }
                        if (finalTimes == mapSize) {
                            recursionTime++;
                            // Trace: if entries stay missing after every round, recursionTime goes
                            // 1, 2, then 3, so at most three retry rounds run before giving up.
                            if (recursionTime >= 3) {
                                recursionTime = 0;
                                isRefreshLocationInfo = false;
                                if (isHaveNewBitmapString[0]) {
                                    //刷新
                                    isHaveNewBitmapString[0] = false;
                                    notifyMapDataSetChanged();
                                }
                            } else {
                                //再次运行递归
                                isNullBitmapStringAndAgain(locationBeanList, mapFragment);
                            }
                        }
                        return null;
                    });
                }
            });
        }
    }

    /**
     * 更新map数据 如果有人没有截图 则用lastVo的截图
     */
    private void notifyMapDataSetChanged() {
        ArrayList<FriendHomeBean.FriendLocationBean> locationList = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList();
        for (int i = 0; i < locationList.size(); i++) {
            FriendHomeBean.FriendLocationBean locationBean = locationList.get(i);
            // Only entries still lacking a screenshot are patched, by user id from the pre-fetch
            // snapshot; screenshot, timestamp and location data are copied together so they stay
            // consistent.
            if (locationBean.getLocationBitmapString() == null) {
                FriendHomeBean.FriendLocationBean bean = FriendTypeCastTool.INSTANCE.idFindHomeBeanLocationVo(lastLocationBean, locationBean.getUserId().longValue());
                if (bean != null) {
                    locationBean.setLocationBitmapString(bean.getLocationBitmapString());
                    locationBean.setLocationTimestamp(bean.getLocationTimestamp());
                    locationBean.setLocationData(bean.getLocationData());
                }
            }
        }
        //数据库保存
        DeviceFeaturesDao.changeLocationFeatures(locationList, UserDao.getUser().getUid());
        EventBus.getDefault().post(new HomeFriendUiEvent(2, null));
    }


}
