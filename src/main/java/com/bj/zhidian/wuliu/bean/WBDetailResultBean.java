/*
 * Getter/setter holder for one maintenance application's detail. status and upStatus are ints that
 * default to 0, so an unset status reads as under review and an unset upStatus as not yet used.
 * faultImg stays null unless it is set, so an application without images may have no list at all.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

/**
 * Detail of a maintenance application (维修保养). status 0/1 under review, 2 approved, 3 rejected;
 * upStatus 0 means the approved application has not been used yet. faultImg holds image paths.
 */
public class WBDetailResultBean {
    private String id;
    /**
     * Only when this is 2 does upStatus say anything about use; 3 ends the application as
     * rejected.
     */
    private int status;
    private int upStatus;
    /**
     * Date kept as text, with no parsing in this class.
     */
    private String repairDate;
    private String factoryName;
    /**
     * Name of the applicant, as text.
     */
    private String petitioner;
    private String projectName;
    private String remark;
    /**
     * A list of path strings, not loaded images; it may be null or empty.
     */
    private List<String> faultImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getPetitioner() {
        return petitioner;
    }

    public void setPetitioner(String petitioner) {
        this.petitioner = petitioner;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getFaultImg() {
        return faultImg;
    }

    public void setFaultImg(List<String> faultImg) {
        this.faultImg = faultImg;
    }
}
