/*
 * Theme option with an int id, a name, an int image value and an ObservableBoolean selection flag.
 * Equality and hashing cover all four fields, and selected is compared through the flag object's
 * own equals and hashCode.
 */
package app.media;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class Theme {

    public final int id;

    public final String name;

    public final int image;

    /**
     * The reference is final, but the boolean inside an ObservableBoolean can still be set, so
     * marking a theme selected does not replace this object.
     */
    public final ObservableBoolean selected;

    public Theme(int id,  String name, int image,  ObservableBoolean selected) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Theme) {
                Theme that = (Theme)other;
                if(this.id == that.id && Intrinsics.areEqual(this.name, that.name) && this.image == that.image && Intrinsics.areEqual(this.selected, that.selected)) {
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
        int idValue = this.id;
        int hash = idValue * 31;
        String nameValue = this.name;
        // The image value is added directly after the name hash has been multiplied by 31. For
        // example, id 1, a null name, image 0 and a null selected give 31, 961, 29791, and then
        // 29791*31 + 0.
        int nameHash = (hash + (nameValue != null?nameValue.hashCode():0)) * 31 + this.image;
        ObservableBoolean selectedValue = this.selected;
        int result = (nameHash * 31 + (selectedValue != null?selectedValue.hashCode():0));
        return result;
    }

    @Override
    public String toString() {
        return "Theme(id=" + this.id + ", name=" + this.name + ", image=" + this.image + ", selected=" + this.selected + ")";
    }
}
