/*
 * Defines a two-call remote contract over Android Binder. A client holds a TokenExchangeProxy,
 * which writes the descriptor token and a transaction code into a Parcel. A service extends
 * TokenExchangeStub, whose onTransact checks the token and dispatches code 1 to exchangeToken and
 * code 2 to revokeToken. Both sides must use the same descriptor string and code numbers. The
 * reply must be read in the order it is written: first the exception header, then, for
 * exchangeToken, a presence marker and the DTO.
 */
package auth.exchange;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import eu.alvizo.authorization.model.TokenExchangeDto;

public interface TokenExchangeInterface extends IInterface {

    void revokeToken();

    TokenExchangeDto exchangeToken();

    abstract class TokenExchangeStub extends Binder implements TokenExchangeInterface {
        public static final int FLAG_NONE;

        static {
            FLAG_NONE = 0;
        }

        public TokenExchangeStub() {
            super();
            // Registers this object under the descriptor, so a queryLocalInterface call in the
            // same process gets this object back directly instead of a proxy.
            this.attachInterface(this, "eu.alvizo.authorization.TokenExchangeInterface");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("eu.alvizo.authorization.TokenExchangeInterface");
                    return true;
                }
                case 1: {
                    // Throws SecurityException if the caller did not write the same descriptor
                    // token first.
                    data.enforceInterface("eu.alvizo.authorization.TokenExchangeInterface");
                    final TokenExchangeDto res = this.exchangeToken();
                    // This is written before any payload because the proxy calls readException
                    // before it reads the marker.
                    reply.writeNoException();
                    if ((res != null)) {
                        // The 1 or 0 marker lets the proxy return null without parsing a DTO. The
                        // 1 passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                        reply.writeInt(1);
                        res.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 2: {
                    data.enforceInterface("eu.alvizo.authorization.TokenExchangeInterface");
                    this.revokeToken();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Other codes, including Binder's own system transactions, are passed to the
                    // base class.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public static class TokenExchangeProxy implements TokenExchangeInterface {
            public IBinder remote;

            public TokenExchangeProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // auth.exchange.TokenExchangeInterface
            public void revokeToken() {
                try {
                    final Parcel data = Parcel.obtain();
                    final Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("eu.alvizo.authorization.TokenExchangeInterface");
                        // Code 2 must match the stub's revokeToken case. Flags 0 make the call
                        // block until the reply arrives.
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        // Both parcels go back to the pool even when transact or readException
                        // throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // auth.exchange.TokenExchangeInterface
            public TokenExchangeDto exchangeToken() {
                try {
                    final Parcel data = Parcel.obtain();
                    final Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("eu.alvizo.authorization.TokenExchangeInterface");
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                        final TokenExchangeDto res;
                        // This mirrors the stub's marker: 0 means exchangeToken returned null on
                        // the remote side.
                        if ((reply.readInt() != 0)) {
                            res = TokenExchangeDto.CREATOR.createFromParcel(reply);
                        } else {
                            res = null;
                        }
                        return res;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows a checked exception (e.g. RemoteException) without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased, so the throwable is rethrown unchanged. The
                // RuntimeException return type only lets callers write throw sneakyThrow(...).
                throw (T) thrown;
            }
        }
    }
}
