/*
 * Builds a full-screen filter popup of nested radio groups and keeps the chosen filter as two
 * string codes, "status" and "status1", in myMap. createPop inflates the layout once and wires
 * every radio button in initRadioButton. Each checked listener writes its code into myMap and
 * then, through mClearCheck, checks the matching button on the other level and clears the groups
 * that no longer apply. All listeners share the isNeedClearCheck flag, so the checks and clears
 * made inside one handler do not start another round. Pressing the confirm view hands the map to
 * the callback and dismisses the window.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.MyPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class PopKjsShaiXuanListBuilder extends PopBuilder implements IConfirmView, View.OnClickListener {
    /**
     * Receives the selection map on confirm; when it is null, confirm only closes the popup.
     */
    private IConfirmView callBack;

    public PopKjsShaiXuanListBuilder(Context context, IConfirmView callBack) {
        this.context = context;
        this.callBack = callBack;
        // Both codes start at "0", so confirming before touching any button reports status=0 and
        // status1=0, the same values rb_1 sets.
        myMap = new HashMap<>();
        myMap.put("status", "0");
        myMap.put("status1", "0");
    }

    /**
     * Built on the first createPop call and reused afterwards, so radio selections and myMap carry
     * over from one showing to the next.
     */
    private MyPopupWindow myPopupWindow;

    @Override
    public MyPopupWindow createPop(Object... args) {
        // Only the first call inflates and wires the view; later calls return the same window.
        if (myPopupWindow == null) {
            inflate = View.inflate(context, R.layout.pop_shaixuan_kjs_list, null);
            inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myPopupWindow.dismiss();
                }
            });
            // Confirm goes through onClick, which passes myMap to confirm.
            inflate.findViewById(R.id.tv_confirm).setOnClickListener(this);


            initRadioButton();

            myPopupWindow = new MyPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            myPopupWindow.setOutsideTouchable(false);
            myPopupWindow.setFocusable(false);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0x4f000000);
            myPopupWindow.setBackgroundDrawable(dw);

        }
        // A window that is already showing is dismissed, so the caller always gets it hidden and
        // has to show it itself.
        if (myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }
        return myPopupWindow;
    }

    /**
     * Root of the popup layout; initRadioButton reads all its views from here, so this must be set
     * before that call.
     */
    View inflate;
    /**
     * True when a listener may run mClearCheck; set false while a handler changes other buttons,
     * so listeners fired by those changes only store their code.
     */
    boolean isNeedClearCheck;
    /**
     * Holds the current "status" and "status1" codes; confirm hands out this same object, not a
     * copy.
     */
    Map<String, String> myMap;

    /**
     * Looks up three included blocks, il_1 to il_3, that reuse the same ids, each with one group
     * of four buttons. It also finds rg_1, rg_2, rg_status_1, rg_status_2, rb_1 to rb_5 and
     * rb_status_1 to rb_status_5, then gives every button a checked listener that acts only when
     * its button becomes checked.
     */
    private void initRadioButton() {
        View il_1 = inflate.findViewById(R.id.il_1);
        // Lookups go through il_1 rather than inflate because the three blocks share ids, and
        // inflate.findViewById would return only the first match.
        RadioGroup il_1_rg_1 = il_1.findViewById(R.id.il_rg_status_1);

        RadioButton il_1_rb_status_1 = il_1.findViewById(R.id.il_rb_status_1);
        RadioButton il_1_rb_status_2 = il_1.findViewById(R.id.il_rb_status_2);
        RadioButton il_1_rb_status_3 = il_1.findViewById(R.id.il_rb_status_3);
        RadioButton il_1_rb_status_4 = il_1.findViewById(R.id.il_rb_status_4);


        View il_2 = inflate.findViewById(R.id.il_2);
        RadioGroup il_2_rg_1 = il_2.findViewById(R.id.il_rg_status_1);


        RadioButton il_2_rb_status_1 = il_2.findViewById(R.id.il_rb_status_1);
        RadioButton il_2_rb_status_2 = il_2.findViewById(R.id.il_rb_status_2);
        RadioButton il_2_rb_status_3 = il_2.findViewById(R.id.il_rb_status_3);
        RadioButton il_2_rb_status_4 = il_2.findViewById(R.id.il_rb_status_4);


        View il_3 = inflate.findViewById(R.id.il_3);
        RadioGroup il_3_rg_1 = il_3.findViewById(R.id.il_rg_status_1);

        RadioButton il_3_rb_status_1 = il_3.findViewById(R.id.il_rb_status_1);
        RadioButton il_3_rb_status_2 = il_3.findViewById(R.id.il_rb_status_2);
        RadioButton il_3_rb_status_3 = il_3.findViewById(R.id.il_rb_status_3);
        RadioButton il_3_rb_status_4 = il_3.findViewById(R.id.il_rb_status_4);


        RadioGroup rg_1 = inflate.findViewById(R.id.rg_1);
        RadioGroup rg_2 = inflate.findViewById(R.id.rg_2);

        RadioGroup rg_status_1 = inflate.findViewById(R.id.rg_status_1);
        RadioGroup rg_status_2 = inflate.findViewById(R.id.rg_status_2);

        RadioButton rb_1 = inflate.findViewById(R.id.rb_1);
        RadioButton rb_2 = inflate.findViewById(R.id.rb_2);
        RadioButton rb_3 = inflate.findViewById(R.id.rb_3);
        RadioButton rb_4 = inflate.findViewById(R.id.rb_4);
        RadioButton rb_5 = inflate.findViewById(R.id.rb_5);

        RadioButton rb_status_1 = inflate.findViewById(R.id.rb_status_1);
        RadioButton rb_status_2 = inflate.findViewById(R.id.rb_status_2);
        RadioButton rb_status_3 = inflate.findViewById(R.id.rb_status_3);
        RadioButton rb_status_4 = inflate.findViewById(R.id.rb_status_4);
        RadioButton rb_status_5 = inflate.findViewById(R.id.rb_status_5);


        // From here on, listeners may chain through mClearCheck; each handler that clears this
        // flag sets it back to true before returning.
        isNeedClearCheck = true;
        // Buttons in block il_1 set status1 to 0 to 3 in order and pick rb_2 on the top level.
        // Example: checking il_1_rb_status_3 stores status1=2. If rb_2 was not checked yet, its
        // listener stores status=1, and its own mClearCheck returns at once because the flag is
        // false. Then rg_2, rg_status_1 and the il_2 and il_3 groups are cleared, while il_1 keeps
        // its choice.
        il_1_rb_status_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "0");
                    mClearCheck(rg_status_2, rb_2, rg_2, rg_status_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });
        il_1_rb_status_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "1");
                    mClearCheck(rg_status_2, rb_2, rg_2, rg_status_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });
        il_1_rb_status_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "2");
                    mClearCheck(rg_status_2, rb_2, rg_2, rg_status_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });
        il_1_rb_status_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "3");
                    mClearCheck(rg_status_2, rb_2, rg_2, rg_status_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });


        // Same pattern for block il_2, paired with rb_3 so status becomes 2; the il_1 and il_3
        // groups are cleared.
        il_2_rb_status_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "0");
                    mClearCheck(rg_status_2, rb_3, rg_2, rg_status_1, il_1_rg_1, il_3_rg_1);
                }
            }
        });
        il_2_rb_status_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "1");
                    mClearCheck(rg_status_2, rb_3, rg_2, rg_status_1, il_1_rg_1, il_3_rg_1);
                }
            }
        });
        il_2_rb_status_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "2");
                    mClearCheck(rg_status_2, rb_3, rg_2, rg_status_1, il_1_rg_1, il_3_rg_1);
                }
            }
        });
        il_2_rb_status_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "3");
                    mClearCheck(rg_status_2, rb_3, rg_2, rg_status_1, il_1_rg_1, il_3_rg_1);
                }
            }
        });


        // Block il_3 pairs with rb_4 so status becomes 3; the il_1 and il_2 groups are cleared.
        il_3_rb_status_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "0");
                    mClearCheck(rg_status_2, rb_4, rg_2, rg_status_1, il_2_rg_1, il_1_rg_1);
                }
            }
        });
        il_3_rb_status_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "1");
                    mClearCheck(rg_status_2, rb_4, rg_2, rg_status_1, il_2_rg_1, il_1_rg_1);
                }
            }
        });
        il_3_rb_status_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "2");
                    mClearCheck(rg_status_2, rb_4, rg_2, rg_status_1, il_2_rg_1, il_1_rg_1);
                }
            }
        });
        il_3_rb_status_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "3");
                    mClearCheck(rg_status_2, rb_4, rg_2, rg_status_1, il_2_rg_1, il_1_rg_1);
                }
            }
        });


        // rb_1 resets the screen without mClearCheck. With the flag false, checking the first
        // button of each block and rb_status_1 only makes their listeners write status1=0 and
        // clear nothing. All these groups end up on their first option, with status=0 and
        // status1=0.
        rb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isNeedClearCheck = false;
                    myMap.put("status", "0");

                    rg_2.clearCheck();
                    il_1_rb_status_1.setChecked(true);
                    il_2_rb_status_1.setChecked(true);
                    il_3_rb_status_1.setChecked(true);
                    rb_status_1.setChecked(true);

                    rg_status_2.clearCheck();
                    isNeedClearCheck = true;
                }
            }
        });
        // rb_2 to rb_4 store status 1 to 3 and check the first button of their own block, whose
        // listener stores status1=0. The other two blocks, both status groups and rg_2 are then
        // cleared.
        rb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status", "1");
                    mClearCheck(rg_2, il_1_rb_status_1, il_2_rg_1, il_3_rg_1, rg_status_1, rg_status_2);
                }
            }
        });
        rb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status", "2");
                    mClearCheck(rg_2, il_2_rb_status_1, il_1_rg_1, il_3_rg_1, rg_status_1, rg_status_2);
                }
            }
        });
        rb_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status", "3");
                    mClearCheck(rg_2, il_3_rb_status_1, il_1_rg_1, il_2_rg_1, rg_status_1, rg_status_2);
                }
            }
        });
        // rb_5 stores status=4, clears rg_1 and checks rb_status_1, whose listener stores
        // status1=0; the three blocks and rg_status_2 are cleared.
        rb_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status", "4");

                    mClearCheck(rg_1, rb_status_1, il_1_rg_1, il_2_rg_1, il_3_rg_1, rg_status_2);
                }
            }
        });


        // rb_status_1 to rb_status_4 store status1 as 0, 6, 7 and 6 in that order. Each one clears
        // rg_status_2, checks rb_5 so status becomes 4, and clears rg_1 and the three block
        // groups.
        rb_status_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "0");
                    mClearCheck(rg_status_2, rb_5, rg_1, il_1_rg_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });
        rb_status_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "6");
                    mClearCheck(rg_status_2, rb_5, rg_1, il_1_rg_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });

        rb_status_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "7");
                    mClearCheck(rg_status_2, rb_5, rg_1, il_1_rg_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });

        rb_status_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "6");
                    mClearCheck(rg_status_2, rb_5, rg_1, il_1_rg_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });
        // rb_status_5 stores status1=7 and differs from the four above only in clearing
        // rg_status_1 instead of rg_status_2.
        rb_status_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    myMap.put("status1", "7");
                    mClearCheck(rg_status_1, rb_5, rg_1, il_1_rg_1, il_2_rg_1, il_3_rg_1);
                }
            }
        });

    }

    // Clears the given groups and checks rb_2; the flag keeps the listeners fired meanwhile from re-entering.
    private void mClearCheck(RadioGroup rg_status_2, RadioButton rb_2, RadioGroup rg_2, RadioGroup rg_status_1, RadioGroup il_2_rg_1, RadioGroup il_3_rg_1) {
        // Parameter names do not match what callers pass: the first argument is a group to clear,
        // the second is the button to check, and the other four are groups to clear. While the
        // flag is false this does nothing, which is what stops the nested call.
        if (isNeedClearCheck) {
            isNeedClearCheck = false;

            // The first group is cleared before the button is checked; if the check came first,
            // clearing a group that holds that button would undo it.
            rg_status_2.clearCheck();
            rb_2.setChecked(true);

            rg_2.clearCheck();
            rg_status_1.clearCheck();
            il_2_rg_1.clearCheck();
            il_3_rg_1.clearCheck();


            // Restored after every nested listener has run, so the next click by the user can
            // chain again.
            isNeedClearCheck = true;
        }

    }

    @Override
    public void confirm(Object... args) {
        // Dismisses first, then forwards the arguments unchanged.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        if (callBack != null) {
            callBack.confirm(args);
        }
    }

    @Override
    public void onClick(View view) {
        // Sends the live map, so anything that reads it later sees changes the user makes
        // afterwards.
        confirm(myMap);
    }


}
