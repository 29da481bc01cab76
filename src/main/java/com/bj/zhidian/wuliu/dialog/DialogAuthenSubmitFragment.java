/*
 * Sets fixed title and button texts in the constructor. They are in place before the fragment is
 * shown, and because they live in the argument Bundle they survive re-creation.
 */
package com.bj.zhidian.wuliu.dialog;

import android.os.Bundle;

/**
 * 提交认证确认: DialogConfirmFragment with its own wording, so callers pass no arguments.
 * 确认提交 calls confirm().
 */
public class DialogAuthenSubmitFragment extends DialogConfirmFragment {

    public DialogAuthenSubmitFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("title", "请确认所填资料真实有效，提交后将进入审核");
        arguments.putString("ok", "确认提交");
        arguments.putString("no", "取消");
        setArguments(arguments);
    }
}
