/*
 * Bundles a chart axis, chart data, an index and an x position into one mutable holder with a
 * getter and setter for each.
 */
package com.tormeria.howear.model;

import com.tormeria.howear.model.entity.other.BaseAxisModel;
import com.tormeria.howear.model.entity.other.ChartData;

public class IndicatorModel{
     /**
      * These fields are package-private, so code in this package can bypass the accessors; index
      * and x are boxed and start as null, so unboxing them without a check throws
      * NullPointerException.
      */
     BaseAxisModel axisModel;
     ChartData chartData;
     Integer index;
     Float x;

     public ChartData getChartData() {
          return chartData;
     }

     public void setChartData(ChartData chartData) {
          this.chartData = chartData;
     }

     public Integer getIndex() {
          return index;
     }

     public void setIndex(Integer index) {
          this.index = index;
     }

     public BaseAxisModel getAxisModel() {
          return axisModel;
     }

     public void setAxisModel(BaseAxisModel axisModel) {
          this.axisModel = axisModel;
     }

     public Float getX() {
          return x;
     }

     public void setX(Float x) {
          this.x = x;
     }
}
