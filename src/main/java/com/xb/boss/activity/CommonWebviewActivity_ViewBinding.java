/*
 * Looks up the web view container and the title text of CommonWebviewActivity in a view tree,
 * stores them in the activity's fields, and clears them again on unbind. The base binding handles
 * the shared fields, so construction calls it first and unbinding calls it last.
 */
package com.xb.boss.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;

public class CommonWebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonWebviewActivity target;

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webviewParent = Utils.findRequiredViewAsType(source, R.id.webviewParent, "field 'webviewParent'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonWebviewActivity target = this.target;
    // A second unbind fails loudly instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewParent = null;
    target.tv_title = null;

    super.unbind();
  }
}
