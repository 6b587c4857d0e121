/*
 * Immutable holder that pairs a description string with an icon resource id, both fixed at
 * construction.
 */
package com.quavitia.moonphases.activities;

public class DrawerAdapterItem {
  private final int mIconResId;
  private final String mDescription;

  public DrawerAdapterItem(String description, int iconResId) {
    mIconResId = iconResId;
    mDescription = description;
  }

  public String getDescription() {
    return mDescription;
  }

  public int getIconResId() {
    return mIconResId;
  }
}
