/*
 * Provides one shared default options object for a Google Play services API. Equality holds
 * between any two instances of the class, and the hash comes from a fixed array of constants, so
 * every instance also hashes alike.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;

public final class DefaultSignInOptions implements Api.ApiOptions.Optional {
  public static final DefaultSignInOptions DEFAULT = new DefaultSignInOptions();
  
  @Override
  public final boolean equals(Object other) {
    if (other == this)
      return true; 
    // Null and objects of other classes compare unequal.
    if (!(other instanceof DefaultSignInOptions))
      return false; 
    // The result depends only on Objects.equal over fixed nulls, never on either instance's fields.
    return (Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null));
  }
  
  @Override
  public final int hashCode() {
    // The array holds only constants, so every instance gets the same hash, in line with equals.
    return Arrays.hashCode(new Object[] { Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null });
  }
}
