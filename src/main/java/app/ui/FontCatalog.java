/*
 * Holds a fixed, ordered list of named fonts built once at class load, and looks up a resource id
 * by display name. System Default maps to 0, which is also what indexOfFont returns when no name
 * matches, so a caller cannot tell those two results apart.
 */
package app.ui;

import com.garlevel.edgelighting.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FontCatalog {
  public static final List<FontItem> FONTS;
  
  static {
    FONTS = CollectionsKt.listOf(new FontItem[] { 
          new FontItem("System Default", 0), new FontItem("Roboto", R.font.roboto), new FontItem("Open Sans", R.font.open_sans), new FontItem("Lato", R.font.lato), new FontItem("Montserrat", R.font.montserrat), new FontItem("Poppins", R.font.poppins), new FontItem("Raleway", R.font.raleway), new FontItem("Nunito", R.font.nunito), new FontItem("Ubuntu", R.font.ubuntu), new FontItem("Quicksand", R.font.quicksand), 
          new FontItem("Orbitron", R.font.orbitron), new FontItem("Audiowide", R.font.audiowide), new FontItem("Exo 2", R.font.exo_2), new FontItem("Righteous", R.font.righteous), new FontItem("Oswald", R.font.oswald), new FontItem("Bebas Neue", R.font.bebas_neue), new FontItem("Anton", R.font.anton), new FontItem("Lobster", R.font.lobster), new FontItem("Chakra", R.font.chakra_petch), new FontItem("Comfortaa", R.font.comfortaa), 
          new FontItem("Permanent Marker", R.font.permanent_marker), new FontItem("Playfair Display", R.font.playfair_display), new FontItem("Vend", R.font.vend) });
  }
  
  // Returns the font resource id for the given name, or 0 if none matches.
  public static int indexOfFont(String name) {
    // Linear scan that stops at the first item whose name matches; with duplicate names, later
    // items are never reached.
    Iterator<FontItem> iterator = FONTS.iterator();
    FontItem match;
    while (true) {
      FontItem fontItem;
      if (iterator.hasNext()) {
        fontItem = iterator.next();
        // The match is exact and case-sensitive, and equals is called on the item's non-null name,
        // so a null argument compares false and returns 0 instead of throwing.
        if (fontItem.name.equals(name)) {
          match = fontItem;
          break;
        } 
        continue;
      } 
      match = null;
      break;
    } 
    // Lato returns R.font.lato, while lato or Unknown returns 0.
    return (match != null) ? match.fontResId : 0;
  }
}
