/*
 * Formats library versions as space-separated "name/version" tokens. The set given at construction
 * is joined once into fixed text. describe() appends the current contents of the owner's HashSet
 * target, read while holding that set's lock, so versions added there later still show up.
 */
package app.library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfo {
  public final String versionText;

  public final TaggedHolder owner;

  public VersionInfo(Set<LibraryVersion> versions, TaggedHolder owner) {
    // The text is built once here, so later changes to the passed set do not affect it.
    this.versionText = joinVersions(versions);
    this.owner = owner;
  }

  /**
   * Joins in the set's iteration order with single spaces, for example "a/1 b/2". An empty set
   * gives an empty string.
   */
  public static String joinVersions(Set<LibraryVersion> versions) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersion> it = versions.iterator();
    while (it.hasNext()) {
      LibraryVersion n = it.next();
      sb.append(n.libraryName);
      sb.append('/');
      sb.append(n.version);
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public final String describe() {
    String text = this.versionText;
    TaggedHolder tagged = this.owner;
    Set<LibraryVersion> versions;
    // The owner's target must be a HashSet, or the cast throws. This first read only checks
    // whether the set is empty.
    synchronized (((HashSet) tagged.target)) {
      versions = Collections.unmodifiableSet((HashSet) tagged.target);
    }
    if (versions.isEmpty()) {
      // With no extra versions, the fixed text is returned without a trailing space.
      return text;
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append(text);
      sb.append(' ');
      synchronized (((HashSet) tagged.target)) {
        // The unmodifiable set is a live view, so it is joined while the lock is still held.
        versions = Collections.unmodifiableSet((HashSet) tagged.target);
        sb.append(VersionInfo.joinVersions(versions));
      }
      return sb.toString();
    }
  }
}
