/*
 * Cancelable info dialog that shows a picture chosen by the code argument and closes when that
 * picture is tapped. onCreateDialog sets the theme, onCreateView picks the image, and onStart
 * sizes the window to 75% of the screen width.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj.zhidian.wuliu.R;

public class DialogBindInfoFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The theme must be stored before super.onCreateDialog builds the Dialog with it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back press can cancel this dialog, as well as tapping the image.
            dialog.setCancelable(true);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 1080 * 0.75 gives 810 pixels wide. Height wraps the content.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // code must be present in the arguments. Only "D" and "T", in either case, select an
        // image; any other value keeps the image set in the layout.
        String code = getArguments().getString("code");
        View rootView = inflater.inflate(R.layout.fragment_dialog_bindinfo, container);
        ImageView iv_info = (ImageView) rootView.findViewById(R.id.iv_info);
        if (code.equalsIgnoreCase("D")) {
            iv_info.setImageResource(R.drawable.dailishang_info);
        } else if (code.equalsIgnoreCase("T")) {
            iv_info.setImageResource(R.drawable.hehuoren_info);
        }
        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The commit is allowed after the host has saved its state, so this call does not throw
        // then, though the added fragment may be lost.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
