/*
 * Holds a static b_2 built from 3, and creates profile and email scopes at class load.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import c6.b_2;

public abstract class SignInConfig {
  public static final b_2 SCOPES = new b_2(3);
  
  static {
    new Scope("profile");
    new Scope("email");
  }
}
