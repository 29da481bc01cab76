/*
 * Builds a vertical form from a DateTextBean, with one child row per list entry.
 * MyComponentFactory makes a component for each entry, and the component is kept in `list` in the
 * same order as the child views. All later calls walk that list in order: checkData collects
 * key/value pairs, setData and setDataUpdate push a saved map into every row, and setDataUpdateOcr
 * fills only three numeric rows. initView must run first, because on an empty list the other
 * methods do nothing (checkData returns an empty map).
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bj.zhidian.wuliu.bean.CheckedBean;
import com.bj.zhidian.wuliu.bean.DateTextBean;
import com.bj.zhidian.wuliu.bean.MyCashDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDateAndTextComponetView extends LinearLayout {

    public MyDateAndTextComponetView(Context context) {
        this(context, null);
    }

    public MyDateAndTextComponetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDateAndTextComponetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Components in the same order as the child views. initView rebuilds it, and the other methods
     * only read it.
     */
    List<MyComponent> list = new ArrayList<>();

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    public void initView(AppCompatActivity compatActivity, DateTextBean beans) {
        // Clearing both the child views and the list keeps them in step when initView is called
        // again. Without this, rows would be doubled, and checkData would also check the stale
        // components.
        removeAllViews();
        list.clear();
        MyComponent myComponent;
        for (int i = 0; i < beans.getList().size(); i++) {
            DateTextBean.ListBean listBean = beans.getList().get(i);
            myComponent = MyComponentFactory.getSingleton().getComponent(listBean, compatActivity);
            list.add(myComponent);
            addView(myComponent.initView());
        }
    }

    /**
     * Stops and returns null at the first row whose check fails, so the caller gets every pair or
     * nothing, and only that first failing row shows its toast. If two rows share a key, the later
     * row's value overwrites the earlier one.
     */
    public Map<String, String> checkData() {
        Map<String, String> map = new HashMap<>();
        CheckedBean check;
        for (int i = 0; i < list.size(); i++) {
            check = list.get(i).checkValue();
            if (check.isCheckStatus()) {
                map.put(check.getKey(), check.getValue());
            } else {
                return null;
            }
        }
        return map;
    }

    public void setData(MyCashDetailBean detailBeans) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDataShenheZ(detailBeans.getUseDetail());
        }
    }

    public void setDataUpdate(MyCashDetailBean detailBeans) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDataShenheUpdate(detailBeans.getUseDetail());
        }
    }

    public void setDataUpdateOcr(Map<String, String> detailBeans) {
        for (int i = 0; i < list.size(); i++) {
            MyComponent myComponent = list.get(i);
            String key = myComponent.listBean.getKey();
            // Only the litre, unitPrice and amount rows take recognised values, and only when the
            // map holds non-empty text for that key. An empty or missing result therefore leaves
            // what is already in the row. The whole map is passed on, and the component looks up
            // its own key in it.
            if ("litre".equals(key) || "unitPrice".equals(key) || "amount".equals(key)) {
                String s = detailBeans.get(key);
                if (!TextUtils.isEmpty(s)) {
                    myComponent.setDataShenheUpdate(detailBeans);
                }
            }
        }
    }


}
