/*
 * Callback receiving the wheel plus its previous and new item indices.
 */
package com.torsanix.ui.wheel.wheelView;

/**
 * Told whenever the current item of a WheelView changes, also while it is still scrolling.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
