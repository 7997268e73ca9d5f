/*
 * Static helpers for workout data, with no shared state. They format durations, distances and
 * paces as text, build the x-axis labels for a chart, and build the list of kilometre markers.
 * They also cap pace and speed values and convert them from metric to imperial. Each method works
 * only on its own arguments, so they can be called in any order.
 */
package com.tormeria.feature.sport.utils;

import android.content.Context;

import com.tormeria.common.utils.NumberUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.chart.SportLineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SportUtils {
  private SportUtils() {}

  /**
   * Sets a Calendar to today's midnight and then sets the seconds field to the whole duration. The
   * lenient Calendar carries the excess into minutes and hours, so 3725 gives "01:02:05". Because
   * HH shows only the hour of the day, a duration of 24 hours or more wraps around.
   */
  public static String formatDate(int duration) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    Calendar instance = Calendar.getInstance();
    instance.set(Calendar.HOUR_OF_DAY, 0);
    instance.set(Calendar.MINUTE, 0);
    instance.set(Calendar.SECOND, duration);
    return sdf.format(instance.getTime());
  }

  public static String formatDistance(Double distance) {
    // The distance is in metres, so 5230 becomes 5.23 km, formatted to 2 decimals.
    return NumberUtils.formatNumberToStr(distance / 1000, 2);
  }

  /**
   * Turns seconds per unit into M'SS" form. For example, 325 splits into 5 and 25 and gives 5'25".
   */
  public static String formatPace(int avgPace) {
    int min = avgPace / 60;
    int sec = avgPace % 60;
    String secStr = String.valueOf(sec);
    // Pads single-digit seconds so that 305 reads 5'05" rather than 5'5".
    if (sec < 10) {
      secStr = "0" + secStr;
    }
    if (min == 0) {
      return "0'" + secStr + "\"";
    } else {
      return min + "'" + secStr + "\"";
    }
  }


  public static List<SportLineChart.SportScaleLabel> getXLabel(int duration) {
    List<SportLineChart.SportScaleLabel> labelList = new ArrayList<>();
    // Rounds the duration up to whole minutes, so 61 s counts as 2 minutes.
    int min = duration / 60;
    int sec = duration % 60;
    if (sec > 0) {
      ++min;
    }
    // Six minutes or less gets fixed one-minute ticks whose x positions are given in seconds.
    if (min <= 6) {
      labelList.add(new SportLineChart.SportScaleLabel(0f, "0"));
      labelList.add(new SportLineChart.SportScaleLabel(60, "1"));
      labelList.add(new SportLineChart.SportScaleLabel(120, "2"));
      labelList.add(new SportLineChart.SportScaleLabel(180, "3"));
      labelList.add(new SportLineChart.SportScaleLabel(240, "4"));
      labelList.add(new SportLineChart.SportScaleLabel(300, "5"));
      labelList.add(new SportLineChart.SportScaleLabel(360, "6"));
    } else {
      // The step is 5 minutes for each started block of 30 minutes. For example, 45 min makes 2
      // blocks, so the step is 10 and the labels read 0 to 50 at x = 0, 600 … 3000 seconds.
      int timeInc = (min / 30 + (min % 30 > 0 ? 1 : 0)) * 5;

      for (int i = 0; i < 6; i++) {
        labelList.add(new SportLineChart.SportScaleLabel(timeInc * i * 60, String.valueOf(i * timeInc)));
      }
    }
    return labelList;
  }

  /**
   * Joins hour, minute and second parts with localized unit strings. Any zero part is skipped, so
   * 3725 gives 1 hour 2 min 5 second and 0 gives an empty string.
   */
  public static String getDurationDesc(Context context, int duration) {
    StringBuilder stringBuilder = new StringBuilder();
    int hour = duration / 3600;
    if (hour > 0) {
      stringBuilder.append(hour).append(context.getString(R.string.hour));
    }
    int minute = (duration % 3600) / 60;
    if (minute > 0) {
      stringBuilder.append(minute).append(context.getString(R.string.min));
    }
    int second = (duration % 3600) % 60;
    if (second > 0) {
      stringBuilder.append(second).append(context.getString(R.string.second));
    }
    return stringBuilder.toString();
  }

  /**
   * Unlike getDurationDesc, both parts are always written and not padded, so 65 gives 1 min 5
   * second.
   */
  public static String getPaceDesc(Context context, int avgPace) {
    StringBuilder stringBuilder = new StringBuilder();
    int minute = avgPace / 60;
    stringBuilder.append(minute).append(context.getString(R.string.min));
    int second = avgPace % 60;
    stringBuilder.append(second).append(context.getString(R.string.second));

    return stringBuilder.toString();
  }

  public static List<Integer> getKmList(int distance) {
    // Counts whole kilometres only, so 999 m gives 0 and returns an empty list.
    int length = distance / 1000;
    List<Integer> integerList = new ArrayList<>();
    // The marker step grows with the distance: 1 up to 10 km, 2 up to 20, 3 up to 30 and 5 beyond
    // that.
    if (length <= 10) {
      for (int i = 1; i <= length; i++) {
        integerList.add(i);
      }
    } else if (length > 10 && length <= 20) {
      boolean odd = length % 2 != 0;
      for (int i = 2; i <= length; i = i + 2) {
        integerList.add(i);
      }
      if (odd) {
        integerList.add(length);
      }
    } else if (length > 20 && length <= 30) {
      // When the last kilometre is not a multiple of the step, it is added at the end. For
      // example, 23 km gives 3, 6 … 21, 23.
      boolean odd = length % 3 != 0;
      for (int i = 3; i <= length; i = i + 3) {
        integerList.add(i);
      }
      if (odd) {
        integerList.add(length);
      }
    } else {
      boolean odd = length % 5 != 0;
      for (int i = 5; i <= length; i = i + 5) {
        integerList.add(i);
      }
      if (odd) {
        integerList.add(length);
      }
    }
    return integerList;
  }

  public static float kmSpeedConversion(float speed, boolean isMetric) {
    // Caps the speed at 70 in metric or 40 otherwise.
    return Math.min(speed, isMetric ? 70 : 40);
  }

  /**
   * 配速极值限制，低于配置值时取配置值
   */
  public static int paceConversion(int pace, boolean isMetric) {
    // Raises any pace below 51 s (metric) or 90 s (imperial) to that floor.
    float paceConfig = isMetric ? 51 : 90;
    return (int) (pace < paceConfig ? paceConfig : pace);
  }

  /**
   * 配速转换 秒/公里 -> 秒/英里
   *
   * @param isMetric 是否是公制单位
   * @param isGpsConfig 是否产品配置
   */
  public static int paceConversion(int pace, boolean isMetric, boolean isGpsConfig) {
    // Here the floor depends on isGpsConfig, not on isMetric. It is applied to the per-kilometre
    // value before the mile conversion.
    float paceConfig;
    if (isGpsConfig) {
      paceConfig = 51;
    } else {
      paceConfig = 90;
    }
    float tmpPace;
    if (pace < paceConfig) { // GPS 速度过快 需要定义个极值限制
      tmpPace = paceConfig;
      // Multiplies by 1.609344 km per mile. For example, pace 40 with GPS config in imperial is
      // raised to 51, becomes 82.07, and is truncated to 82.
      if (!isMetric) {
        tmpPace = tmpPace * 1.609344f;
      }
    } else {
      tmpPace = pace;
      if (!isMetric) {
        tmpPace = tmpPace * 1.609344f;
      }
    }
    return (int) tmpPace;
  }

  /**
   * 配速转换为速度  速度 = 3600 / 配速
   *
   * @param pace 秒/公里
   * @return 速度 公里/小时
   */
  public static float paceToSpeed(int pace) {
    // 将配速转换为速度
    return 3600f / pace;
  }

  /**
   * 速度转换 米/秒 -> 公里/小时 或 英里/小时
   */
  public static float speedConversion(float speed, boolean isMetric, boolean isGpsConfig) {
    // m/s × 3.6 = km/h. The cap of 70 or 40 is chosen by isGpsConfig and checked in km/h before
    // any mile conversion. For example, 25 m/s is 90 km/h, which is capped to 70, or to 43.5 in
    // imperial.
    float kmSpeed = speed * 3.6f;
    float mileSpeed;
    float paceConfig = isGpsConfig ? 70 : 40;
    if (kmSpeed > paceConfig) {
      if (isMetric) {
        mileSpeed = paceConfig;
      } else {
        mileSpeed = paceConfig / 1.609344f;
      }
    } else {
      if (isMetric) {
        mileSpeed = kmSpeed;
      } else {
        mileSpeed = kmSpeed / 1.609344f;
      }
    }

    return mileSpeed;
  }

  /**
   * 速度转换为配速, 配速 =  1000 / 速度
   *
   * @param speed 米/秒
   * @return 配速 秒/公里
   */
  public static int speedToPace(float speed) {
    // 将速度转换为配速
    return (int) (1000f / speed);
  }
}
