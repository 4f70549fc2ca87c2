/*
 * Immutable pairing of a library name with a non-null version string, compared, hashed and printed
 * by both fields.
 */
package app.library.version;

import common.FontLoader;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String library, String version) {
    this.libraryName = library;
    // Rejecting a null version here lets equals and hashCode call methods on version without a
    // check.
    if (version == null) {
      throw new NullPointerException("Null version");
    } else {
      this.version = version;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Mixes both field hashes through the constant 1000003, so that two objects that are equal
    // always hash alike.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }

  @Override
  public final String toString() {
    return FontLoader.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
  }
}
