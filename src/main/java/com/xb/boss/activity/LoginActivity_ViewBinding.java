/*
 * Binds LoginActivity's input fields and clickable views from a root view, sends clicks on four
 * views to the activity's doClick, and undoes all of it in unbind. The one-argument constructor
 * uses the window's decor view as that root. The clicked views are kept in fields so unbind can
 * detach their listeners even though one of them has no field on the activity. unbind works once;
 * a second call throws.
 */
package com.xb.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View tvGetSmsCodeView;

  private View ivAgreeView;

  private View tvLoginView;

  private View tvAgreementView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Passing the decor view lets every view in the activity's window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    // The required lookup fails when the layout lacks this id, so a renamed id shows up here at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tv_get_sms_code' and method 'doClick'");
    target.tv_get_sms_code = Utils.castView(view, R.id.tv_get_sms_code, "field 'tv_get_sms_code'", TextView.class);
    tvGetSmsCodeView = view;
    // The debounced listener keeps a rapid double tap from reaching doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'doClick'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'doClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // tv_agreement gets only a click handler; the activity holds no field for it, so it is kept
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'doClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_sms_code = null;
    target.tv_get_sms_code = null;
    target.iv_agree = null;
    target.tv_login = null;

    // Each anonymous listener captures target, so clearing it stops the views from holding the
    // activity.
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
