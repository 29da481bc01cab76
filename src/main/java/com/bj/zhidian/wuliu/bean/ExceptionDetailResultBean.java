/*
 * Mutable holder of one exception report. Codes are ints and all other fields are strings.
 * resultType is a boxed Integer so that "not handled yet" can stay null.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One exception report (异常上报). exceptionType and resultType are 1-based codes; a null
 * resultType means the report has not been handled yet. exceptionImages is a comma-joined list of
 * image paths.
 */
public class ExceptionDetailResultBean {
    private String id;
    private String mainOrderNum;
    private String vehicleLicenseNum;
    private String exceptionTime;
    private String exceptionLocal;
    private String exceptionInfo;
    /**
     * Split on "," to get the paths; for example, "a.jpg,b.jpg" gives two images.
     */
    private String exceptionImages;
    /**
     * 1-based, so an array of type names needs index exceptionType - 1; for example, 3 is at index
     * 2.
     */
    private int exceptionType;  // 1司机身体不适 2发生车祸 3车辆故障 4无法提货 5其他
    /**
     * Must be checked for null before unboxing to int, otherwise a NullPointerException is thrown.
     */
    private Integer resultType;  // 处理结果，null为受理中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainOrderNum() {
        return mainOrderNum;
    }

    public void setMainOrderNum(String mainOrderNum) {
        this.mainOrderNum = mainOrderNum;
    }

    public String getVehicleLicenseNum() {
        return vehicleLicenseNum;
    }

    public void setVehicleLicenseNum(String vehicleLicenseNum) {
        this.vehicleLicenseNum = vehicleLicenseNum;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }

    public String getExceptionLocal() {
        return exceptionLocal;
    }

    public void setExceptionLocal(String exceptionLocal) {
        this.exceptionLocal = exceptionLocal;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public String getExceptionImages() {
        return exceptionImages;
    }

    public void setExceptionImages(String exceptionImages) {
        this.exceptionImages = exceptionImages;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public Integer getResultType() {
        return resultType;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }
}
