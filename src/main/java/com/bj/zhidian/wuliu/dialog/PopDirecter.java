/*
 * Passes popup creation to the PopBuilder given at construction, forwarding the arguments
 * unchanged as one array.
 */
package com.bj.zhidian.wuliu.dialog;

import com.torsanix.ui.MyPopupWindow;

public class PopDirecter {
    private PopBuilder popBuilder;


    public PopDirecter(PopBuilder popBuilder) {
        this.popBuilder = popBuilder;
    }

    public MyPopupWindow getMyPopupWindow(Object ...objects){
        return  this.popBuilder.createPop(objects);
    }





}
