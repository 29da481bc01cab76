/*
 * Mutable menu row whose three values are all set through setters, not through a constructor.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * One menu entry of the personal-centre lists: text, drawable resource and checked state.
 */
public class PersonCenterBean {

    private String name;
    /**
     * Drawable resource id; it is 0 by default, which is not a valid resource.
     */
    private int icon;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
