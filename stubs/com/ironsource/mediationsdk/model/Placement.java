// Stand-in for the ironSource SDK (not served in any registry here): the placement a video was watched from.
package com.ironsource.mediationsdk.model;

/**
 * Only the name; the real one also gives a reward name and amount.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
