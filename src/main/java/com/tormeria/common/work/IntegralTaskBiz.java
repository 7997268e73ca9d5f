/*
 * Tracks progress of points tasks kept in the local task store and reports completion of the two
 * one-time tasks to the server. integralTaskDone loads a task, updates its current value and
 * writes it back. For the one-time tasks it then posts a batch record, whose onSuccess callback
 * hands that record list to saveLocalScore. saveLocalScore flags each listed task over and adds
 * the summed scores to the stored user's point total. getSignIntegral separately reads a check-in
 * score from a task list indexed by streak length.
 */
package com.tormeria.common.work;

import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.tormeria.common.storage.IntegralTaskDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.IntegralTask;
import com.tormeria.common.storage.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class IntegralTaskBiz {

    public static final int TASK_USER_INFO = 1;            // 完善个人信息
    public static final int TASK_FIRST_BIND_DEVICE = 2;    // 绑定设备
    public static final int TASK_FIRST_SHARE = 3;          // 分享
    public static final int TASK_FIRST_LEARN_COURSE = 4; // 学习课程
    public static final int TASK_VIP = 5;                  // 购买VIP

    public static final int TASK_EVERYDAY_3KM = 6;              // 每日步行达到3公里
    public static final int TASK_EVERYDAY_8000_STEP = 7;        // 每日运动达到8000步
    public static final int TASK_EVERYDAY_LEARN_COURSE = 8;   // 每日学习课程
    public static final int TASK_EVERYDAY_SHARE = 9;           // 每日分享
    public static final int TASK_EVERYDAY_3LIKE = 10;           // 每日点赞
    public static final int TASK_EVERYDAY_LOOK_AD = 11;        // 每日看广告
    public static final int TASK_EVERYDAY_FAMILY_HEALTH = 12;  // 子女端添加新的关注

    public static final int TASK_OTHER_INSTALL_DIAL = 13;      // 安装表盘
    public static final int TASK_OTHER_VIP = 14;               // 首次购买VIP（免费领取）
    public static final int TASK_OTHER_MEDAL = 15;             // 获得徽章
    public static final int TASK_OTHER_USER_GRADE = 16;        // 享受专属权益
    public static final int TASK_EVERYDAY_LOOK_AD_VIDEO = 30;          // 观看广告视频
    /**
     * Shorthand that adds one unit of progress, using mode 0.
     */
    public static void integralTaskDone(int taskId) {
        integralTaskDone(taskId, 1, 0);
    }


    /**
     * Mode 0 adds progress to the current value, and any other mode replaces it. Tasks that are
     * missing, flagged over or already at target are left untouched; the two one-time tasks at
     * target but not yet flagged over send their record again.
     */
    public static void integralTaskDone(int taskId, float progress, int mode) {
        IntegralTask task = IntegralTaskDao.findTask(taskId);
        if (task == null)// 无该任务
            return;
        if (task.isOver() == 1)// 该任务已完成
            return;
        // Reached is computed before any update. A value that crosses the target in this call is
        // still stored, and the next call returns early for ordinary tasks.
        boolean reached = task.getCurrentValue() >= task.getComparingValue();
        if (reached && taskId != TASK_OTHER_VIP && taskId != TASK_OTHER_INSTALL_DIAL)// 该任务已完成
            return;
        // When reached is true, only a one-time task gets this far. Its value is left as is but
        // saved again.
        if (!reached && mode == 0)// 直接增加进度
            task.addCurrentValue(progress);
        else if (!reached)// 直接设置进度
            task.setCurrentValue(progress);
        IntegralTaskDao.setTask(task);
        // 单次任务完成后，保存到服务器
        if (taskId == TASK_OTHER_VIP || taskId == TASK_OTHER_INSTALL_DIAL) {
            // For the one-time tasks a record is posted on every call until the over flag is set,
            // whether or not the target is reached. The record carries Unix seconds, the task id
            // and its score.
            List<SaveBatchIntegralRecordModel> recordList = new ArrayList<>();
            recordList.add(new SaveBatchIntegralRecordModel(System.currentTimeMillis() / 1000, task.getId(), task.getTaskScore()));
            RetrofitManager.getInstance().getApiUser()
                    .saveBatchIntegralRecord(recordList)
                    .compose(NetworkScheduler.INSTANCE.compose())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The over flag is set only from this callback, so until it runs,
                            // later calls for the same task post again.
                            saveLocalScore(recordList);
                        }
                    });
        }

    }

    /**
     * 获取签到积分
     *
     * @param consecutive 已连续签到天数
     * @return 增加的积分
     */
    public static int getSignIntegral(int consecutive) {
        // The list returned for argument 4 is indexed by consecutive check-in days. A streak past
        // the end reuses the last entry.
        List<IntegralTask> list = IntegralTaskDao.findTasks(4);
        // 无签到任务数据
        if (list.isEmpty())
            return 0;
        // 将下标限制在列表范围内
        if (consecutive < 0)
            consecutive = 0;
        else if (consecutive + 1 > list.size())
            consecutive = list.size() - 1;
        // Example: with 7 entries, a streak of 10 gives 11 > 7 and is clamped to index 6. A streak
        // of 6 stays at index 6, and -2 becomes 0.
        return list.get(consecutive).getTaskScore();
    }

    public static void saveLocalScore(List<SaveBatchIntegralRecordModel> recordList) {
        // Scores are summed over every record, including records whose task is no longer stored.
        // Only stored tasks get the over flag.
        int score = 0;// 总增加数
        for (SaveBatchIntegralRecordModel model : recordList) {
            score += model.getTaskScore();
            IntegralTask task = IntegralTaskDao.findTask(model.getTaskId());
            if (task != null) {
                task.setOver(1);
                IntegralTaskDao.setTask(task);
            }
        }
        // 由于是单次任务现直接增加到本地
        UserModel userModel = UserDao.getUser();
        // With no stored user, the tasks stay flagged over but no points are added anywhere.
        if (userModel != null) {
            userModel.setIntegralScore(userModel.getIntegralScore() + score);
            UserDao.editUser(userModel);
        }
    }
}
