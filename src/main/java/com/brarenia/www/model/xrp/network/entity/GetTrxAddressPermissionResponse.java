/*
 * Holds one permission-changed flag with a getter and setter; it is false until set.
 */
package com.brarenia.www.model.xrp.network.entity;

public class GetTrxAddressPermissionResponse {

  private boolean permissionChanged;

  public boolean getPermissionChanged() {
    return permissionChanged;
  }

  public void setPermissionChanged(boolean permissionChanged) {
    this.permissionChanged = permissionChanged;
  }
}
