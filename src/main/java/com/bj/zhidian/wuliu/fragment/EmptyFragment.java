/*
 * Supplies a fragment whose view is a single blank View, with no layout inflated and nothing bound
 * or listened to.
 */
package com.bj.zhidian.wuliu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EmptyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return new View(getContext());
	}
}
