/*
 * Holds an account's status snapshot: a leader flag, a truck number and a set of integer type,
 * status and auth codes, each with a plain getter and setter. The int fields are primitives, so
 * any code that is never set reads as 0, and no setter checks its range. The class gives the codes
 * no meaning in its logic; only the inline field comments describe the first few.
 */
package com.bj.zhidian.wuliu.bean;

public class UserStatusResultBean {

    /**
     * Sits above the field declarations but reads and writes the same truckNo field as the other
     * accessors.
     */
    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    /**
     * leaderFlag : true
     * typeNew : 1
     * truckAgentTypeId : 1
     * driverAgentTypeId : 1
     * driverStatus : 1
     * driverAuthType : 1
     * truckStatus : 1
     * truckAuthType : 1
     * status : 0
     * authType : 1
     * companyStatus : 1
     */

    private boolean leaderFlag;//是否为车队长
    private String truckNo;//车牌号
    private int typeNew;                //当前账号属性：认证身份（1车主、2司机、10ls物流公司）
    private int truckAgentTypeId;       //是否车主联盟  0：普通车主,1:事业合伙人,2:车主联盟
    private int driverAgentTypeId;      //是否司机联盟  0：普通司机,1:挂靠公司,2:事业合伙人
    /**
     * These six status and auth codes have no inline meaning here. They are stored and returned
     * unchanged, and 0 is also what an unset field reads as.
     */
    private int driverStatus;
    private int driverAuthType;
    private int truckStatus;
    private int truckAuthType;
    private int status;
    private int authType;
    private int companyStatus;

    /**
     * The boolean getter uses the is prefix, the JavaBean form for a boolean property, and reads
     * false when never set.
     */
    public boolean isLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(boolean leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public int getTypeNew() {
        return typeNew;
    }

    public void setTypeNew(int typeNew) {
        this.typeNew = typeNew;
    }

    public int getTruckAgentTypeId() {
        return truckAgentTypeId;
    }

    public void setTruckAgentTypeId(int truckAgentTypeId) {
        this.truckAgentTypeId = truckAgentTypeId;
    }

    public int getDriverAgentTypeId() {
        return driverAgentTypeId;
    }

    public void setDriverAgentTypeId(int driverAgentTypeId) {
        this.driverAgentTypeId = driverAgentTypeId;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public int getDriverAuthType() {
        return driverAuthType;
    }

    public void setDriverAuthType(int driverAuthType) {
        this.driverAuthType = driverAuthType;
    }

    public int getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(int truckStatus) {
        this.truckStatus = truckStatus;
    }

    public int getTruckAuthType() {
        return truckAuthType;
    }

    public void setTruckAuthType(int truckAuthType) {
        this.truckAuthType = truckAuthType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }
}
