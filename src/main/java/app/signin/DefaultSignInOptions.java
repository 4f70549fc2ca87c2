package app.signin;

import a6.x_2;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;

public final class DefaultSignInOptions implements Api.ApiOptions.Optional {
  public static final DefaultSignInOptions DEFAULT = new DefaultSignInOptions();
  
  @Override
  public final boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    if (!(paramObject instanceof DefaultSignInOptions))
      return false; 
    // The result depends only on x_2.l over fixed nulls, never on either instance's fields.
    return (x_2.l(null, null) && x_2.l(null, null) && x_2.l(null, null) && x_2.l(null, null) && x_2.l(null, null));
  }
  
  @Override
  public final int hashCode() {
    // Hashes a constant array, so every instance gets the same hash.
    return Arrays.hashCode(new Object[] { Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null });
  }
}
