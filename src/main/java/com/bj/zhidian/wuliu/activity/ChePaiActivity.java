/*
 * Lets the user build a vehicle plate string from a region chosen in a city-selection dialog plus
 * a typed plate number, and returns it to the caller as an activity result. Tapping the area row
 * opens the dialog, and its confirm callback stores the chosen region in carArea. The "保存" button
 * checks both parts before finishing with result code 2 and the combined text under the extra
 * "text".
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.dialog.DialogSelectCityFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.TransInformation;
import com.torsanix.ui.ClearEditText;

public class ChePaiActivity extends MyBaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_chepai;
    }

    @Override
    protected String setTitle() {
        return "设置车牌号";
    }

    @Override
    protected void init() {
        // Keeps the edit text's existing filter and adds a 7-character cap on the typed part;
        // setting only the LengthFilter would drop the first filter.
        zb_et_car_num.setFilters(new InputFilter[]{zb_et_car_num.getFilter(),
                new InputFilter.LengthFilter(7)});
        zb_et_car_num.setTransformationMethod(new TransInformation());

        setRight("保存", new IConfirmView() {
            @Override
            public void confirm(Object... objs) {
                // An area that is null, empty or equal to the literal "所属区域" counts as not chosen.
                // carArea stays null until the dialog confirms a choice.
                if (!TextUtils.isEmpty(carArea) && !"所属区域".equals(carArea)) {
                    String carNum = zb_et_car_num.getText().toString().trim();

                    if (!TextUtils.isEmpty(carNum)) {
                        Intent intent = new Intent();
                        // The number is trimmed and upper-cased, then appended to the region, e.g.
                        // region "X" and input " ab123 " give "XAB123".
                        intent.putExtra("text", carArea + carNum.toUpperCase());
                        setResult(2, intent);
                        finish();
                    } else {
                        ToastUtil.showToastShort(getApplicationContext(), "请输入车牌号码");
                    }

                } else {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择车辆所属区域");
                }
            }
        });
    }

    TextView tv_car_area;


    ImageView iv_icon_area;
    ClearEditText zb_et_car_num;

    String carArea;


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_car_area:
                // The arrow switches to icon_down while the dialog is open and back to icon_up
                // only inside the confirm callback.
                iv_icon_area.setImageResource(R.drawable.icon_down);
                DialogSelectCityFragment fragment = new DialogSelectCityFragment();
                fragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... objs) {
                        try {
                            iv_icon_area.setImageResource(R.drawable.icon_up);
                            // Only a two-element callback is taken; its second element is the
                            // region text, stored for the save check and shown in tv_car_area.
                            if (objs.length == 2) {
                                carArea = (String) objs[1];
                                tv_car_area.setText((String) objs[1]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putInt("countryFlag", 1);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(),"DialogSelectCityFragment1");
                break;

            default:
                break;
        }
    }

}
