/*
 * Describes a form as data. The order of the list is the order of the rows, and each ListBean says
 * how one row is entered, checked and sent. A ListBean whose fields are never set has the Java
 * defaults.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

/**
 * Description of a reserve-cash (备用金) form: one ListBean per row, in display order.
 */
public class DateTextBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One form row. key is the name the value is sent under; inputType 1 is a decimal, 2 digits
     * only, anything else free text; selectType 1 to 5 picks the SelectProduct of a picker row;
     * limitLength caps the input length; notNeedCheck lets the row pass when empty.
     */
    public static class ListBean {
        private String name;
        private String key;
        /**
         * Default 0 when unset, which matches neither 1 nor 2 and so means free text.
         */
        private int inputType;
        /**
         * Default 0 when unset, which is outside 1 to 5.
         */
        private int selectType;
        /**
         * Default false, so a row must be filled unless this is set.
         */
        private boolean notNeedCheck;
        private int limitLength;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getInputType() {
            return inputType;
        }

        public void setInputType(int inputType) {
            this.inputType = inputType;
        }

        public int getSelectType() {
            return selectType;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }

        public boolean isNotNeedCheck() {
            return notNeedCheck;
        }

        public void setNotNeedCheck(boolean notNeedCheck) {
            this.notNeedCheck = notNeedCheck;
        }

        public int getLimitLength() {
            return limitLength;
        }

        public void setLimitLength(int limitLength) {
            this.limitLength = limitLength;
        }
    }
}
