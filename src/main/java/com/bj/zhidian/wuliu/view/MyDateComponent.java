/*
 * A form row whose value is picked rather than typed. Tapping the value text opens the picker that
 * MySelectItemFactory chose from the row's selectType, and the picked name is shown. The three
 * setData methods fill the row from a key/value map and differ only in whether the row stays
 * tappable afterwards. checkValue reads the shown text back; for the payType row it turns the
 * label into a numeric code.
 */
package com.bj.zhidian.wuliu.view;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.CheckedBean;
import com.bj.zhidian.wuliu.bean.DateTextBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.util.ToastUtil;

import java.util.Map;

public class MyDateComponent extends MyComponent {

    public MyDateComponent(AppCompatActivity compatActivity, DateTextBean.ListBean listBean) {
        super(compatActivity, listBean);
        // The picker is made and its initData run in the constructor, before initView, so defaults
        // such as today's date are ready before the first tap.
        selectProduct = MySelectItemFactory.getSingleton().getComponent(listBean);
        selectProduct.initData();
    }

    private TextView tv_1;
    private TextView tv_time;
    private TextView error_time;
    private String title;

    @Override
    public View initView() {
        View view = View.inflate(compatActivity, R.layout.item_type_date, null);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_time = view.findViewById(R.id.tv_time);
        error_time = view.findViewById(R.id.error_time);
        title = listBean.getName();
        tv_1.setText(title + "：");
        // A confirmed choice also clears and hides the row's error text, so a message from an
        // earlier failed check goes away.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectProduct.selectData(compatActivity, new IConfirmView() {
                    @Override
                    public void confirm(Object... objs) {
                        // The selectData implementations in this package that wrap results send a
                        // LicenseResultListBean as objs[0]; its name is the text shown in the row.
                        LicenseResultListBean listBean = (LicenseResultListBean) objs[0];
                        tv_time.setText(listBean.getName());
                        error_time.setText("");
                        error_time.setVisibility(View.GONE);
                    }
                });
            }
        });
        return view;
    }


    /**
     * For payType, the map holds a number that indexes Constant.str; for example, "2" shows
     * Constant.str[2]. A missing, non-numeric or out-of-range value throws, and the catch leaves
     * the text empty. Other keys show the map value as-is. The row ends disabled, so it is
     * read-only.
     */
    @Override
    public void setDataShenheBTY(Map<String, String> detailBeans) {
        tv_time.setTextColor(Color.parseColor("#333333"));
        if ("payType".equals(listBean.getKey())) {

            try {
                tv_time.setText(Constant.str[Integer.parseInt(detailBeans.get(listBean.getKey()))]);
            } catch (Exception e) {
                e.printStackTrace();
                tv_time.setText("");
            }
        } else {

            tv_time.setText(detailBeans.get(listBean.getKey()));
        }
        tv_time.setEnabled(false);
    }

    /**
     * Same mapping as setDataShenheBTY. MyDateAndTextComponetView.setData calls this, and it
     * leaves the row disabled.
     */
    @Override
    public void setDataShenheZ(Map<String, String> detailBeans) {
        tv_time.setTextColor(Color.parseColor("#333333"));
        if ("payType".equals(listBean.getKey())) {

            try {
                tv_time.setText(Constant.str[Integer.parseInt(detailBeans.get(listBean.getKey()))]);
            } catch (Exception e) {
                e.printStackTrace();
                tv_time.setText("");
            }
        } else {

            tv_time.setText(detailBeans.get(listBean.getKey()));
        }
        tv_time.setEnabled(false);
    }

    /**
     * Same mapping again, but the row is re-enabled so the user can pick a new value.
     * setDataUpdate and setDataUpdateOcr use this.
     */
    @Override
    public void setDataShenheUpdate(Map<String, String> detailBeans) {
        tv_time.setTextColor(Color.parseColor("#333333"));
        if ("payType".equals(listBean.getKey())) {

            try {
                tv_time.setText(Constant.str[Integer.parseInt(detailBeans.get(listBean.getKey()))]);
            } catch (Exception e) {
                e.printStackTrace();
                tv_time.setText("");
            }
        } else {

            tv_time.setText(detailBeans.get(listBean.getKey()));
        }
        tv_time.setEnabled(true);
    }

    /**
     * Rows marked notNeedCheck always pass, even when empty. A required empty row shows a toast
     * and fails; payType rows get the "请选择是否" wording.
     */
    @Override
    public CheckedBean checkValue() {
        String s = tv_time.getText().toString().trim();
        if (listBean.isNotNeedCheck()) {
            return new CheckedBean(true, s, listBean.getKey());
        } else {

            if (TextUtils.isEmpty(s)) {
                if ("payType".equals(listBean.getKey())) {
                    ToastUtil.showToastShort(compatActivity, "请选择是否" + title);
                } else {
                    ToastUtil.showToastShort(compatActivity, "请选择" + title);
                }
                return new CheckedBean(false, s, listBean.getKey());
            } else {
                // Turns the shown label back into a code: 备用金 gives "1", 充值卡 "2", 现金或电子支付 "3", and
                // any other text "0". For example, picking 充值卡 yields key payType with value "2".
                if ("payType".equals(listBean.getKey())) {
                    if ("备用金".equals(s)) {
                        s = "1";
                    } else if ("充值卡".equals(s)) {
                        s = "2";
                    } else if ("现金或电子支付".equals(s)) {
                        s = "3";
                    } else {
                        s = "0";
                    }
                    return new CheckedBean(true, s, listBean.getKey());
                } else {
                    return new CheckedBean(true, s, listBean.getKey());
                }
            }
        }
    }

    /**
     * Set once in the constructor and used by the click listener in initView.
     */
    SelectProduct selectProduct;

}
