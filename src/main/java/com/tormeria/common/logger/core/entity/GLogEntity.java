package com.tormeria.common.logger.core.entity;

/**
 * The settings of one module logger: its names (for the tag), the level it prints at, how many
 * stack frames it adds, and how long a line may get before it is split.
 */
public class GLogEntity {
    private String className;
    private String moduleName;
    private String typeName;
    private int defaultLevel = 2;
    private int jsonLevel = 2;
    private boolean formatJson;
    private int traceCount;
    private boolean forceShow;
    private boolean showDivide;
    private boolean showAll = true;
    private int maxLengthCount = 1;

    public void initClassName(String className) { this.className = className; }
    public void initModuleName(String moduleName) { this.moduleName = moduleName; }
    public void initTypeName(String typeName) { this.typeName = typeName; }
    public void initDefaultLevel(int level) { this.defaultLevel = level; }
    public void initJsonLevel(int level) { this.jsonLevel = level; }
    public void initFormatJson(boolean formatJson) { this.formatJson = formatJson; }
    public void initTraceCount(int traceCount) { this.traceCount = traceCount; }
    public void initForceShow(boolean forceShow) { this.forceShow = forceShow; }
    public void initShowDivide(boolean showDivide) { this.showDivide = showDivide; }
    public void initShowAll(boolean showAll) { this.showAll = showAll; }
    public void initMaxLengthCount(int count) { this.maxLengthCount = count; }

    public String getClassName() { return className; }
    public String getModuleName() { return moduleName; }
    public String getTypeName() { return typeName; }
    public int getDefaultLevel() { return defaultLevel; }
    public int getJsonLevel() { return jsonLevel; }
    public boolean isFormatJson() { return formatJson; }
    public int getTraceCount() { return traceCount; }
    public boolean isForceShow() { return forceShow; }
    public boolean isShowDivide() { return showDivide; }
    public boolean isShowAll() { return showAll; }
    public int getMaxLengthCount() { return maxLengthCount; }
}
