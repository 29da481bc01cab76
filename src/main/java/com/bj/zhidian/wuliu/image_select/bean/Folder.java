/*
 * Describes an image folder with its cover and images; two folders are equal when their paths
 * match, ignoring letter case.
 */
package com.bj.zhidian.wuliu.image_select.bean;

import java.util.List;

public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        try {
            if (o == null) {
                return false;
            }
            Folder other = (Folder) o;
            return path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
