/*
 * Shows the pay_external layout as this fragment's view, inflating it without attaching it so the
 * fragment manager can add it to the container itself.
 */
package com.alipay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belviren.idphoto.R;

public class ExternalFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                           Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.pay_external, viewGroup, false);
  }
}
