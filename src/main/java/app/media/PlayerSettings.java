/*
 * Mutable shuffle and loop flags with value equality. The bitmask constructor forces a flag to
 * false when its bit is set, and the no-argument constructor builds the all-off default.
 */
package app.media;

public final class PlayerSettings {

    /**
     * Both flags are public and mutable, and hashCode reads them, so changing a flag also changes
     * the hash of an instance already stored in a set.
     */
    public boolean shuffle;

    public boolean loop;

    // bits set in defaultsMask reset the matching argument to false
    public PlayerSettings(boolean shuffle, boolean loop, int defaultsMask) {
        if((defaultsMask & 1) != 0) {
            shuffle = false;
        }

        if((defaultsMask & 2) != 0) {
            loop = false;
        }

        this.shuffle = shuffle;
        this.loop = loop;
    }

    public PlayerSettings() {
        // Mask 3 sets bits 1 and 2, so both flags end up false whatever the arguments are.
        this(false, false, 3);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PlayerSettings) {
                PlayerSettings that = (PlayerSettings)other;
                if(this.shuffle == that.shuffle && this.loop == that.loop) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int value = this.shuffle?1:0;
        int hash = value * 31;
        value = this.loop?1:0;
        // The possible hashes are 0 with both flags off, 1 with loop only, 31 with shuffle only
        // and 32 with both on.
        return hash + value;
    }

    @Override
    public String toString() {
        return "PlayerSettings(shuffle=" + this.shuffle + ", loop=" + this.loop + ")";
    }
}
