/*
 * Hosts a WallFragment inside a FrameLayout built in code with id 11, which serves as the fragment
 * container. When a saved-state bundle exists, no fragment is added, because the fragment manager
 * restores the one it already holds.
 */
package com.mbridge.msdk.appwall;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class MBridgeAdActivity
  extends FragmentActivity
{
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    FrameLayout localFrameLayout = new FrameLayout(this);
    localFrameLayout.setId(11);
    setContentView(localFrameLayout);
    if (paramBundle != null)
    {
      return;
    }
    FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
    WallFragment localFragment = new WallFragment();
    localFragmentTransaction.add(localFrameLayout.getId(), localFragment);
    localFragmentTransaction.commit();
  }
}
