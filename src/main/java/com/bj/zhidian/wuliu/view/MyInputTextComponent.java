/*
 * A form row the user types into. The row's inputType chooses decimal, digits-only or free
 * multi-line entry, and a length cap from the row config is added on top. The setData methods fill
 * the field from a map by the row's key and differ in whether editing stays enabled. checkValue
 * returns the trimmed text and refuses empty text for required rows.
 */
package com.bj.zhidian.wuliu.view;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.CheckedBean;
import com.bj.zhidian.wuliu.bean.DateTextBean;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.ui.ClearEditText1;

import java.util.Map;

public class MyInputTextComponent extends MyComponent {

    public MyInputTextComponent(AppCompatActivity compatActivity, DateTextBean.ListBean listBean) {
        super(compatActivity, listBean);
    }

    private TextView tv_1;
    private ClearEditText1 et_1;
    private TextView error_1;
    private String title;

    @Override
    public View initView() {
        View view = View.inflate(compatActivity, R.layout.item_type_text, null);
        tv_1 = view.findViewById(R.id.tv_1);
        et_1 = view.findViewById(R.id.et_1);
        error_1 = view.findViewById(R.id.error_1);
        title = listBean.getName();
        tv_1.setText(title + "：");

        // inputType 1 means decimal entry, limited by myInputFilter to two places after the point.
        if (1 == listBean.getInputType()) {
            et_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_1.setLines(1);
            et_1.setSingleLine(true);
            et_1.setFilters(myInputFilter);
        } else if (2 == listBean.getInputType()) {
            et_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_1.setLines(1);
            et_1.setSingleLine(true);
            et_1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            et_1.setInputType(InputType.TYPE_CLASS_TEXT);
            et_1.setLines(1);
            et_1.setMaxLines(10);
            et_1.setSingleLine(false);
        }
        if ("market".equals(listBean.getKey())) {
            et_1.setHint("还有什么需要备注的吗？");
        }
        // This call replaces the filter array set earlier with et_1.getFilter() followed by a
        // LengthFilter of getLimitLength() characters, so every input type gets the length cap.
        et_1.setFilters(new InputFilter[]{et_1.getFilter(), new InputFilter.LengthFilter(listBean.getLimitLength())});
        return view;
    }

    /**
     * Read-only display. The market hint is blanked so that an empty remark doesn't show the
     * prompt text.
     */
    @Override
    public void setDataShenheBTY(Map<String, String> detailBeans) {
        et_1.setTextColor(Color.parseColor("#333333"));
        et_1.setText(detailBeans.get(listBean.getKey()));
        et_1.setEnabled(false);
        if ("market".equals(listBean.getKey())) {
            et_1.setHint("");
        }
    }

    @Override
    public void setDataShenheZ(Map<String, String> detailBeans) {
        et_1.setTextColor(Color.parseColor("#333333"));
        et_1.setText(detailBeans.get(listBean.getKey()));
        et_1.setEnabled(false);
        if ("market".equals(listBean.getKey())) {
            et_1.setHint("");
        }
    }


    /**
     * Editable again; the market prompt is restored so the user sees it if the field is empty.
     */
    @Override
    public void setDataShenheUpdate(Map<String, String> detailBeans) {
        et_1.setTextColor(Color.parseColor("#333333"));
        et_1.setText(detailBeans.get(listBean.getKey()));
        et_1.setEnabled(true);
        if ("market".equals(listBean.getKey())) {
            et_1.setHint("还有什么需要备注的吗？");
        }
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty and fails a required row.
     */
    @Override
    public CheckedBean checkValue() {
        String s = et_1.getText().toString().trim();
        if (listBean.isNotNeedCheck()) {
            return new CheckedBean(true, s, listBean.getKey());
        } else {

            if (TextUtils.isEmpty(s)) {
                ToastUtil.showToastShort(compatActivity, title + "不能为空");
                return new CheckedBean(false, s, listBean.getKey());
            } else {
                return new CheckedBean(true, s, listBean.getKey());
            }
        }
    }

    /**
     * Keystroke filter for decimal rows. A "." typed into an empty field becomes "0.". Once the
     * text has a point followed by two characters (the substring from the point has length 3, such
     * as ".25"), any further input is refused, wherever the cursor is. A space is dropped, and
     * null keeps the input as typed.
     */
    InputFilter[] myInputFilter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }

                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String substring = dest.toString().substring(index);
                        if (substring.length() == 3) {
                            return "";
                        }
                    }

                    if (source.equals(" ")) {
                        return "";
                    }
                    return null;
                }

            }
    };


}
