/*
 * Connects MedsListFragment's recycler, progress bar and message text to their views in the
 * fragment layout, and clears them when BaseFragment.onDestroyView calls unbind.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivodex.preciosmedicamentos.R;

public class MedsListFragment_ViewBinding implements Unbinder {
  private MedsListFragment target;

  public MedsListFragment_ViewBinding(MedsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the given view or the view has another type, so
    // a layout change fails at bind time.
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_meds_list_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_meds_list_progress, "field 'progressBar'", ProgressBar.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.fragment_meds_list_message, "field 'viewMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MedsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.viewRecycler = null;
    target.progressBar = null;
    target.viewMessage = null;
  }
}
