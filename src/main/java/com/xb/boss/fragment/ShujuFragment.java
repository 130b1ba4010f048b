/*
 * Shows a page with two cards that open order screens. onCreateView inflates fragment_shuju and
 * binds it, doClick maps the clicked card to an activity, and onDestroy releases the binding.
 */
package com.xb.boss.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xb.boss.R;
import com.xb.boss.activity.CarOrderActivity;
import com.xb.boss.activity.OrderActivity;
import com.xb.boss.base.BaseFragment;

public class ShujuFragment extends BaseFragment {

    protected Unbinder mBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shuju, container, false);
        mBinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    /**
     * Both annotated ids route here through the binding; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.cv_order,
            R.id.cv_car_order})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.cv_car_order:
                startActivitySingleTop(new Intent(getContext(), CarOrderActivity.class));
                break;
            case R.id.cv_order:
                startActivitySingleTop(new Intent(getContext(), OrderActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // unbind runs before super.onDestroy and throws if this binding was already unbound.
        mBinder.unbind();
        super.onDestroy();
    }
}
