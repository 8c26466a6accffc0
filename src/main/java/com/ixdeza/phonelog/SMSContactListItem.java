/*
 * Counts sent messages to one number for a list row, starting at one for the message that creates
 * the item.
 */
package com.ixdeza.phonelog;

public class SMSContactListItem extends ContactListItem implements Comparable {
  private int count;

  public SMSContactListItem(String number) {
    this.number = number;
    this.count = 1;
  }

  public void addSMS() { this.count ++; }

  public String getCount() { return count + ""; }

  public int getRawCount() { return count; }

  /**
   * Used to specify function in comparisons in iterators (ex: Collections.sort)
   */
  @Override
  public int compareTo(Object obj) {
    SMSContactListItem smsContactListItem = (SMSContactListItem) obj;

    // Orders by count, ascending: 2 messages sort before 5, and equal counts give 0.
    return smsContactListItem.getRawCount() > getRawCount() ? -1 : ((smsContactListItem.getRawCount() < getRawCount()) ? 1 : 0);
  }
}
