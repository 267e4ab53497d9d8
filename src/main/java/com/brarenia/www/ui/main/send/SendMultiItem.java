/*
 * Holds one recipient row for a multi-recipient send: the amount, the destination address, an
 * optional linked contact and a free-form extra string, each mutable through its getter and
 * setter.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.contact.db.entity.Contact;

public class SendMultiItem extends SendItem {
  private String mSendAmount;
  private String mSendAddress;
  /**
   * Not set by either constructor; only setExtra fills it.
   */
  private String extra;
  private Contact mSendContact;

  public SendMultiItem(String sendAmount, String sendAddress, Contact mSendContact) {
    this.mSendAmount = sendAmount;
    this.mSendAddress = sendAddress;
    this.mSendContact = mSendContact;
  }

  /**
   * Amount-only row; the address, contact and extra stay null until set.
   */
  public SendMultiItem(String mSendAmount) {
    this.mSendAmount = mSendAmount;
  }

  public String getSendAmount() {
    return mSendAmount;
  }

  public void setSendAmount(String mSendAmount) {
    this.mSendAmount = mSendAmount;
  }

  public Contact getSendContact() {
    return mSendContact;
  }

  public void setSendContact(Contact mSendContact) {
    this.mSendContact = mSendContact;
  }

  public String getSendAddress() {
    return mSendAddress;
  }

  public void setSendAddress(String mSendAddress) {
    this.mSendAddress = mSendAddress;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }
}
