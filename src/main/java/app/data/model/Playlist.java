/*
 * Immutable playlist record with an id, a required name and a creation time, and value equality
 * over all three fields.
 */
package app.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class Playlist {

    public final long id;
    public final String name;
    public final long createTime;

    public Playlist(final long id, final String name, final long createTime) {
        super();
        // Rejects a null name, so name is always set after construction.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof Playlist)
                    && (this.id == (((Playlist) other).id))
                    && (Intrinsics.areEqual(this.name, ((Playlist) other).name))
                    && (this.createTime == (((Playlist) other).createTime));
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Example: id 5, name "A" (hash 65) and createTime 0 give (5*31+65)*31 + 0 = 6820.
        hash = (((hash * 31) + Long.hashCode(this.id)) * 31) + ((name != null) ? name.hashCode() : 0);
        hash = (31 * hash) + Long.hashCode(this.createTime);
        return hash;
    }

    @Override
    public String toString() {
        return "Playlist(id=" + this.id + ", name=" + this.name
                + ", createTime=" + this.createTime + ')';
    }
}
