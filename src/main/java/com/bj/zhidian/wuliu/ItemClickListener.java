/*
 * Callback contract through which list adapters report a click on a row, or on a view inside a
 * row.
 */
package com.bj.zhidian.wuliu;

import android.view.View;

/**
 * Click on a row, or on a view inside a row, of a list adapter; view is the clicked view, so one
 * listener can tell the row's parts apart by id.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
