/*
 * Mutable holder of four strings, read and written through plain getters and setters; being
 * Serializable lets the whole object travel in an Intent.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * One maintenance application of the history list. status is "0".."3" (0 none, 1 under review,
 * 2 approved, 3 rejected); repairDate is epoch milliseconds as a string. Passed as an Intent extra.
 */
public class BYJHistoryList implements Serializable {
    private String id;
    /**
     * A string, so compare it as text: "2" equals "2", but the number 2 never matches.
     */
    private String status;
    private String projectName;
    /**
     * Must be parsed to a long before it is formatted; for example, "0" is 1970-01-01 UTC.
     */
    private String repairDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }
}
