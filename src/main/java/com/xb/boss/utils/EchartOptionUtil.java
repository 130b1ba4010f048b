/*
 * Builds ECharts option objects through the GsonOption builder for single-line, two-line and pie
 * charts. Both line methods set an axis-triggered tooltip, the same grid margins, a value y-axis
 * and a category x-axis filled from xAxisData, then add non-smoothed Line series. The pie method
 * adds one Pie series built straight from a list of maps. Each call creates a new option, so
 * nothing is shared between calls.
 */
package com.xb.boss.utils;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.series.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EchartOptionUtil {

    //單條折線圖
    public static GsonOption getLineChartOptions(Object[] xAxisData, Object[] dataSource, String name) {
        GsonOption option = new GsonOption();
        // An axis trigger shows one tooltip listing every series value at the hovered category,
        // not one per point.
        option.tooltip().trigger(Trigger.axis);

        Grid grid = new Grid();
        grid.left(65);
        grid.top(35);
        grid.bottom(35);
        option.setGrid(grid);

        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        //Category 類目軸，適用於離散的類目數據，為該類型時必須通過 data 設置類目數據。
        CategoryAxis category = new CategoryAxis();
        // With onZero off, the x-axis line stays at the bottom edge instead of moving to the y
        // value zero when data goes negative.
        category.axisLine().onZero(false);
        // A boundary gap puts each category in the middle of its band, leaving space at both ends
        // of the axis.
        category.boundaryGap(true);
        // Each dataSource entry is plotted at the category with the same index.
        category.data(xAxisData);
        option.xAxis(category);

        Line line = new Line();
        // The shadow color applies to the line in its normal, non-hover state.
        line.smooth(false)
                .name(name)
                .data(dataSource)
                .itemStyle()
                .normal()
                .lineStyle()
                .shadowColor("rgba(0,0,0,0.4)");
        option.series(line);

        return option;
    }

    //多條折線圖
    public static GsonOption getLineChartOptions(Object[] xAxisData, Object[] dataSource1,
                                                 Object[] dataSource2, String name1, String name2) {
        GsonOption option = new GsonOption();
        option.tooltip().trigger(Trigger.axis);

        Grid grid = new Grid();
        grid.left(65);
        grid.top(35);
        grid.bottom(35);
        option.setGrid(grid);

        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        //Category 類目軸，適用於離散的類目數據，為該類型時必須通過 data 設置類目數據。
        CategoryAxis category = new CategoryAxis();
        category.axisLine().onZero(false);
        category.boundaryGap(true);
        category.data(xAxisData);
        option.xAxis(category);

        Line line1 = new Line();
        Line line2 = new Line();
        line1.smooth(false)
                .name(name1)
                .data(dataSource1)
                .itemStyle()
                .normal()
                .lineStyle()
                .shadowColor("rgba(0,0,0,0.4)");
        line2.smooth(false)
                .name(name2)
                .data(dataSource2)
                .itemStyle()
                .normal()
                .lineStyle()
                .shadowColor("rgba(0.4,0,0,0)");
        // Both series share the one x-axis; passing a list adds them in order, line1 first.
        List<Series> series = new ArrayList<>();
        series.add(line1);
        series.add(line2);
        option.series(series);

        return option;
    }

    //餅圖
    public static GsonOption getPieChartOptions(List<Map<String, Object>> dataSource) {
        GsonOption option = new GsonOption();
        // {b} is the slice name, {c} its value and {d} its share of the total, so a slice worth 25
        // of 100 shows name:25 25%.
        option.tooltip().formatter("{b}:{c} {d}%");

        Pie pie = new Pie();
        // The radius is 75% of the container; the shadow only shows on hovered slices.
        pie.type(SeriesType.pie)
                .radius("75%")
                .itemStyle()
                .emphasis()
                .shadowBlur(10)
                .shadowOffsetX(0)
                .shadowColor("rgba(0, 0, 0, 0.5)");

        // Each map becomes one slice, read by ECharts through its name and value keys.
        pie.setData(dataSource);
        option.series(pie);

        return option;
    }
}
