/*
 * Totals the calls to one number, and their seconds, for one list row; the first call goes to the
 * constructor and each later call to addPhoneCall.
 */
package com.ixdeza.phonelog;

public class PhoneContactListItem extends ContactListItem implements Comparable {
  private Long duration;
  private int count;

  public PhoneContactListItem(String number, Long duration) {
    this.number = number;
    this.duration = duration;
    this.count = 1;
  }

  public void addPhoneCall(Long duration) {
    count ++;
    this.duration += duration;
  }

  public String getDuration() {
    return CalendarProcessor.hourFormat(duration);
  }

  public Long getRawDuration() {
    return duration;
  }

  public String getCount() { return count + ""; }

  /**
   * Used to specify function in comparisons in iterators (ex: Collections.sort)
   */
  @Override
  public int compareTo(Object obj) {
    PhoneContactListItem phoneContactListItem = (PhoneContactListItem) obj;

    // Orders by raw duration, ascending: 30 seconds sorts before 90, and equal durations give 0.
    return phoneContactListItem.getRawDuration() > this.getRawDuration() ? -1 : (phoneContactListItem.getRawDuration() < this.getRawDuration() ) ? 1:0 ;
  }
}
