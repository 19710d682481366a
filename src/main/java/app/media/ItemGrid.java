/*
 * Data for one grid cell: an id, an image of any type, a title and a text. Equality and hashing
 * cover all four fields, and the image is compared through its own equals method.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class ItemGrid {

    public final long id;

    /**
     * Typed as Object, so whether two cells are equal depends on how the stored image class
     * defines equals; two distinct instances of a class that keeps identity equality make the
     * cells unequal.
     */
    public final Object image;

    public final String title;

    public final String text;

    public ItemGrid(long id, Object image, String title, String text) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ItemGrid) {
                ItemGrid that = (ItemGrid)other;
                if(this.id == that.id && Intrinsics.areEqual(this.image, that.image) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.text, that.text)) {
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
        int idHash = Long.hashCode(this.id);
        int hash = idHash * 31;
        Object value = this.image;
        int imageHash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.title;
        int titleHash = (imageHash + (value != null?value.hashCode():0)) * 31;
        String textValue = this.text;
        // The text hash is added last without another *31. For example, id 2 with every other
        // field null gives 62, then 1922, then 59582.
        return titleHash + (textValue != null?textValue.hashCode():0);
    }

    @Override
    public String toString() {
        return "ItemGrid(id=" + this.id + ", image=" + this.image + ", title=" + this.title + ", text=" + this.text + ")";
    }
}
