/*
 * Color swatch option with an id, an int color and an observable selection flag, and value
 * equality over all three fields.
 */
package app.media;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeColor
{

    public final int id;

    public final int color;

    public final ObservableBoolean selected;

    public ThemeColor(int id, int color,  ObservableBoolean selected)
    {
        this.id = id;
        this.color = color;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other){
            if(other instanceof ThemeColor) {
                ThemeColor that = (ThemeColor) other;
                if (this.id == that.id && this.color == that.color && Intrinsics.areEqual(this.selected, that.selected)) {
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
        // For example, id 1 and color 2 give (31 + 2)*31 = 1023, and a null selected then adds 0.
        int hash = (idValue * 31 + this.color) * 31;
        ObservableBoolean selectedValue = this.selected;
        return hash + (selectedValue != null?selectedValue.hashCode():0);
    }

    @Override
    public String toString() {
        return "ThemeColor(id=" + this.id + ", color=" + this.color + ", selected=" + this.selected + ")";
    }
}
