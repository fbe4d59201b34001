/*
 * Supplies the connection data for a token service: each get returns a new TokenConnectionData
 * built from two fixed strings, and InstanceHolder keeps one shared factory instance.
 */
package app.di;

import dagger.internal.Factory;
import eu.alvizo.authorization.model.TokenConnectionData;

public final class TransparkingTokenConnectionProvider implements Factory {
  @Override
  public Object get() {
    return new TokenConnectionData("eu.transparking.exchange.authorization.TransparkingTokenService",
        "eu.transparking");
  }

  public static final class InstanceHolder {
    public static final TransparkingTokenConnectionProvider INSTANCE = new TransparkingTokenConnectionProvider();
  }
}
