/*
 * A plain value holder for one gallery row, whose equality compares paths without regard to case.
 */
package com.bj.zhidian.wuliu.image_select.bean;

/**
 * One picture of the gallery picker: its absolute path, file name and time taken.
 */
public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o == null) {
                return false;
            }
            // A non-Image argument throws ClassCastException here; it is caught, and the call ends
            // in Object.equals, which is false for any other object.
            Image other = (Image) o;
            // Two images are the same picture when their paths match ignoring case.
            return path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
