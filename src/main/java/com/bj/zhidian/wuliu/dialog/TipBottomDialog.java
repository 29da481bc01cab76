/*
 * Bottom dialog that shows a list through a RecyclerView and relays list selections to a listener
 * set later. The adapter is given this dialog as its confirm target. Each selection therefore
 * arrives in confirm, which passes it on to whatever setiConfirmView stored.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerDialogListAdapter;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class TipBottomDialog extends BaseBottomDialog  implements IConfirmView{
    private RecyclerView lv;
    private IConfirmView iConfirmView;
    public TipBottomDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_bottom_list, null);
        lv = view.findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the IConfirmView makes the adapter report choices back through confirm
        // below.
        lv.setAdapter(new RecyclerDialogListAdapter(getContext(),this));
        setContent(view);
    }

    /**
     * Sets only the title. Callers must still call setiConfirmView to receive selections.
     */
    public static TipBottomDialog createTipDialog(Context context, String title) {
        final TipBottomDialog dialog = new TipBottomDialog(context);
        dialog.setTitleText(title);


        return dialog;
    }

    @Override
    public void confirm(Object... args) {
        // With no listener set, selections are dropped without error.
        if (iConfirmView!=null){
            iConfirmView.confirm(args);
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
