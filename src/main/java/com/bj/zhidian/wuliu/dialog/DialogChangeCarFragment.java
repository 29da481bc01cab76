/*
 * Reuses the parent's view and only rewrites its title. The plate from the "title" argument goes
 * between a fixed prefix and the question on a second line; the buttons and callbacks stay the
 * parent's.
 */
package com.bj.zhidian.wuliu.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;

/**
 * 更换车辆: DialogConfirmCommonFragment asking whether to change the car in use; the "title"
 * argument is the current plate. 是 calls confirm().
 */
public class DialogChangeCarFragment extends DialogConfirmCommonFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the view and wires the buttons first; only then is the title
        // replaced.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        TextView lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        lg_tv_title.setText("当前使用车辆：" + getArguments().getString("title") + "\n是否更换车辆？");
        return rootView;
    }
}
