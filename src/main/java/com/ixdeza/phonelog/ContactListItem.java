/*
 * Holds the number, contact name and photo shared by call and SMS list rows; name and photo stay
 * null until a contact lookup fills them.
 */
package com.ixdeza.phonelog;

import android.net.Uri;

public abstract class ContactListItem {
  protected String name;
  protected String number;
  protected Uri photoUri;

  public void setName(String name) {
    this.name = name;
  }

  public void setPhotoUri(Uri uri) {
    this.photoUri = uri;
  }

  public Uri getPhotoUri() {
    return photoUri;
  }

  public String getDisplayName() {
    String displayName = number;
    // A row with no known name shows only the number.
    if (name != null) displayName = name + " (" + number + ")";
    return displayName;
  }

  public String getNumber() { return number; }
}
