/*
 * Holds a two-level tree of vehicle choices, in which each ResultBean category owns a list of
 * TypeListBean entries. The whole tree is Serializable so it can be stored or passed as one
 * object, and the nested classes implement Serializable too because serializing the outer list
 * walks into every element.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicle categories, each with its vehicle types (the two wheels of DialogSelectCarTypeFragment).
 */
public class CarTypeBean extends BaseLgEntity implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Must stay Serializable: serializing a CarTypeBean writes every category, and a
     * non-Serializable element would raise NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private String typeId;
        private String typeName;
        /**
         * Vehicle types under this category; null when the category came without a list.
         */
        private List<TypeListBean> typeList;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        /**
         * Leaf entry whose typeId is separate from the parent category's typeId.
         */
        public static class TypeListBean implements Serializable {

            private String typeId;
            private String typeName;
            private String vehicleType;
            private String vehicleTonnage; //显示的吨位
            private String vehicleTonnage1; //提交的吨位

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public String getVehicleTonnage() {
                return vehicleTonnage;
            }

            public String getVehicleTonnage1() {
                return vehicleTonnage1;
            }
        }
    }
}
