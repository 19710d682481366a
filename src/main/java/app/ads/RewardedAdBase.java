/*
 * Empty abstract layer adding nothing to the rewarded-ad activity base.
 */
package app.ads;

public abstract class RewardedAdBase extends RewardedAdActivity {}
