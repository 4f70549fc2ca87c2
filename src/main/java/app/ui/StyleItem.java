/*
 * Immutable value that holds a style's id with its name and icon resource ids; equality, hashing
 * and the text form all use the three fields.
 */
package app.ui;

import java.util.Objects;

public final class StyleItem {
    public final int nameRes;
    public final String id;
    public final int iconRes;

    public StyleItem(String id, int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.id = id;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StyleItem) {
            StyleItem styleItem = (StyleItem) other;
            // Two items are equal only when the ids and both resource ids match, which keeps
            // equals consistent with hashCode below.
            if (this.nameRes == styleItem.nameRes && this.id.equals(styleItem.id) && this.iconRes == styleItem.iconRes) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using the same fields that
        // equals compares.
        return (Integer.hashCode(this.nameRes) * 31 + Objects.hashCode(this.id)) * 31 + Integer.hashCode(this.iconRes);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StyleItem(nameRes=");
        sb.append(this.nameRes);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(")");
        return sb.toString();
    }
}
