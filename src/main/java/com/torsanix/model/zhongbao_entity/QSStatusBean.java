/*
 * Extends BaseLgEntity with a nested ResultBean that bundles int status, type and id fields, one
 * string agentNo and two boolean flags. Callers reach these values through getResult, which
 * returns null until setResult has run. The nested bean's accessors only store and return fields,
 * with no checks or links between them.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class QSStatusBean extends BaseLgEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being static, it can be built without an outer QSStatusBean instance, and since it declares
     * no constructor, only the implicit no-arg one exists.
     */
    public static class ResultBean {

        /**
         * All int fields read 0 when never set, so 0 stands both for an unset value and for an
         * explicit 0.
         */
        private int status;
        private int companyStatus;
        private int truckStatus;
        private int driverStatus;
        private int authType;
        private int truckAuthType;
        private int driverAgentTypeId;
        private int truckAgentTypeId;

        private int driverAuthType;
        /**
         * agentNo is the only reference-typed field in this bean and stays null until set, unlike
         * the ints and booleans beside it.
         */
        private String agentNo;
        /**
         * vehicleMark and leaderFlag default to false, and their getters use the is prefix, so
         * bean-style tools see properties named vehicleMark and leaderFlag.
         */
        private boolean vehicleMark;
        private int typeNew;
        private boolean leaderFlag;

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

        public boolean isVehicleMark() {
            return vehicleMark;
        }

        public void setVehicleMark(boolean vehicleMark) {
            this.vehicleMark = vehicleMark;
        }

        public String getAgentNo() {
            return agentNo;
        }

        public void setAgentNo(String agentNo) {
            this.agentNo = agentNo;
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


        /**
         * driverAuthType is kept apart from authType and truckAuthType, and each is set and read
         * on its own with nothing in this class tying them together.
         */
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
}
