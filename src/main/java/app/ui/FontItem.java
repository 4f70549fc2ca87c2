/*
 * Value type pairing a font's display name with its resource id. Equality, hash and text form all
 * use both fields, so two items are equal only when both the name and the id match.
 */
package app.ui;

public final class FontItem {
  public final int fontResId;
  
  public final String name;
  
  public FontItem(String name, int fontResId) {
    this.name = name;
    this.fontResId = fontResId;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof FontItem) || 
        !this.name.equals(((FontItem)other).name) || this.fontResId != ((FontItem)other).fontResId)
        return false; 
    } else {
      return true;
    } 
    return true;
  }
  
  @Override
  public final int hashCode() {
    // Integer.hashCode returns the id itself, so the hash is the name's hash times 31 plus the id,
    // which agrees with equals.
    return this.name.hashCode() * 31 + Integer.hashCode(this.fontResId);
  }
  
  @Override
  public final String toString() {
    return "FontItem(name=" + this.name + ", fontResId=" + this.fontResId + ")";
  }
}
