// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): the user id and reward data a rewarded video carries.
package com.facebook.ads;

public class RewardData {
    final String userId;
    final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
