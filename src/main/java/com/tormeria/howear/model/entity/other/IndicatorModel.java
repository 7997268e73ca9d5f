/*
 * Bundles what a chart indicator needs at one position: an x coordinate, an item index, that
 * item's ChartData and the BaseAxisModel used for the axes.
 */
package com.tormeria.howear.model.entity.other;

/**
 * 指示器模型
 */
public class IndicatorModel {
    /**
     * The fields use boxed types, so an unset x or index reads back as null, not 0.
     */
    Float x;//坐标
    Integer index; // 索引
    ChartData  chartData;//item的数据
    BaseAxisModel  axisModel;//坐标模型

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
