/*
 * CommonAdapter.getView calls get, which inflates the layout and tags the row with a new holder
 * only when there is no recycled row. The setters find each child through getView, which searches
 * the row once per id and then serves the view from a SparseArray. Each setter returns this, so
 * calls can be chained.
 */
package com.bj.zhidian.wuliu.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder for one ListView row: inflated once, stored as the row's tag, and caching each child view
 * looked up by id.
 */
public class ViewHolder {

    /**
     * Per-row cache from view id to child view; it holds only the ids that have been asked for.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<>();
        // attachToRoot is false: the parent supplies the layout params, while the ListView itself
        // adds the row.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of a recycled row, or inflates layoutId when there is none. A recycled row
     * keeps its layout, so adapters with several layouts must report them through getItemViewType.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // convertView must be a row built by this class, because its tag is the holder returned.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的id获取控件, typed by the caller's variable, so no cast is needed.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id that is not in the layout yields null, which is cached too, so the setters
            // below then throw NullPointerException.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type shows up as a ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // viewId must name a TextView or a subclass of it, such as Button or EditText.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public ViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
