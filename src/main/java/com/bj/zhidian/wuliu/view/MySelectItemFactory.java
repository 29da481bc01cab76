/*
 * Maps a row's selectType to the picker used by MyDateComponent: 1 is the date picker, 2 the fixed
 * four-name list, 3 SelectItemRYZLProduct, and 4 and 5 payment lists of three and two labels. The
 * single factory instance is created lazily with double-checked locking.
 */
package com.bj.zhidian.wuliu.view;

import com.bj.zhidian.wuliu.bean.DateTextBean;

public class MySelectItemFactory {
    /**
     * volatile makes the assignment of a fully built instance visible to other threads in the
     * double-checked getSingleton.
     */
    private static volatile MySelectItemFactory singleton;

    public static MySelectItemFactory getSingleton() {
        if (singleton == null) {
            synchronized (MySelectItemFactory.class) {
                if (singleton == null) {
                    singleton = new MySelectItemFactory();
                }
            }
        }
        return singleton;
    }

    public SelectProduct getComponent(DateTextBean.ListBean listBean) {
        int selectType = listBean.getSelectType();
        SelectProduct selectProduct = null;
        // Any selectType other than 1–5, including 0, returns null.
        switch (selectType) {
            case 1:
                selectProduct = new SelectItemDateProduct();
                break;
            case 2:
                selectProduct = new SelectItemGysProduct();
                break;
            case 3:
                selectProduct = new SelectItemRYZLProduct();
                break;
            case 4:
                selectProduct = new SelectItemBYJProduct(new String[]{"备用金", "充值卡", "现金或电子支付"});
                break;
            case 5:
                // Type 5 leaves out 充值卡, so such a row can only produce the codes "1" or "3", or
                // "0" for any other text.
                selectProduct = new SelectItemBYJProduct(new String[]{"备用金", "现金或电子支付"});
                break;
        }
        return selectProduct;
    }

}
