/*
 * Presets the arguments so the picture-choice dialog can be created with no setup; the constructor
 * fills them before the fragment is ever added.
 */
package com.bj.zhidian.wuliu.dialog;

import android.os.Bundle;

/**
 * 底部选择图片对话框，无说明: DialogSelectPicFragment without an example picture, for callers that
 * pass no arguments. It reports confirm(0) for the camera and confirm(1) for the gallery.
 */
public class DialogSelectPic1Fragment extends DialogSelectPicFragment {

    public DialogSelectPic1Fragment() {
        // A type that is no Authentication ordinal: the parent then hides the example part.
        Bundle arguments = new Bundle();
        arguments.putInt("type", -1);
        arguments.putBoolean("isIdCard", false);
        setArguments(arguments);
    }
}
